/*
 * Contract exposing a schedule manager and a date manager to implementers.
 */
package co.belsano.lighthouse.shared.scheduling

import co.belsano.lighthouse.shared.device.DateManager

interface TaskScheduler {

    val scheduleManager: ScheduleManager
    val dateManager: DateManager
}
