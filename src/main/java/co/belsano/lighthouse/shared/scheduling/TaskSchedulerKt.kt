/*
 * Turns a time of day into androidx.work requests for one SchedulableTask type. Each overload asks
 * the receiver's dateManager for a delay, uses it as milliseconds of initial delay, and enqueues
 * the request on scheduleManager under the task class's simple name. That shared name keeps at
 * most one pending job per task type and per kind of request.
 */
package co.belsano.lighthouse.shared.scheduling

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest

import co.belsano.lighthouse.shared.device.DateManager

import java.util.concurrent.TimeUnit

/**
 * Reified so that Task::class.java can name the worker class and the unique work name without a
 * Class parameter.
 */
inline fun <reified Task : SchedulableTask> TaskScheduler.schedule(hour: Int, minute: Int, second: Int) {
    val delay = dateManager.timeDiffUntil(hour = hour, minute = minute, second = second)
    val work = OneTimeWorkRequest.Builder(Task::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()

    // REPLACE drops any pending one-time run under this name, so calling this again moves the run
    // to the new delay.
    scheduleManager.enqueueUniqueWork(
            Task::class.java.simpleName,
            ExistingWorkPolicy.REPLACE,
            work
    )
}

inline fun <reified Task : SchedulableTask> TaskScheduler.schedule(
        hour: Int,
        minute: Int,
        second: Int,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit
) {
    val delay = dateManager.timeDiffUntil(hour = hour, minute = minute, second = second)
    val work =
            PeriodicWorkRequest.Builder(Task::class.java, repeatInterval, repeatIntervalTimeUnit)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .addTag(Task::class.java.simpleName)
                    .build()

    // UPDATE applies this request to an existing periodic job under the same name rather than
    // adding a second one.
    scheduleManager.enqueueUniquePeriodicWork(
            Task::class.java.simpleName,
            ExistingPeriodicWorkPolicy.UPDATE,
            work
    )
}

fun TaskScheduler.clearAll() {
    scheduleManager.clearAll()
}
