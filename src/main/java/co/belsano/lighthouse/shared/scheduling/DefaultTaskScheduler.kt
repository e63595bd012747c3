/*
 * Fulfils TaskScheduler by exposing the constructor-supplied ScheduleManager and DateManager.
 */
package co.belsano.lighthouse.shared.scheduling

import co.belsano.lighthouse.shared.device.DateManager

class DefaultTaskScheduler(
    override val scheduleManager: ScheduleManager,
    override val dateManager: DateManager
) : TaskScheduler
