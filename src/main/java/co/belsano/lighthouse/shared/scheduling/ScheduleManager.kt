package co.belsano.lighthouse.shared.scheduling

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest

/**
 * Abstraction for classes responsible of managing task scheduling.
 */
interface ScheduleManager {

    /**
     * Enqueued the given unique [request] [WorkRequest] identified by [name] according to the
     * [policy] [ExistingWorkPolicy]. Requests that with this means should be run once.
     */
    fun enqueueUniqueWork(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest)

    /**
     * Enqueued the given unique [request] [WorkRequest] identified by [name] according to the
     * [policy] [ExistingPeriodicWorkPolicy]. Requests that with this means should be run periodically.
     */
    fun enqueueUniquePeriodicWork(
        name: String,
        policy: ExistingPeriodicWorkPolicy,
        request: PeriodicWorkRequest
    )

    /**
     * Prunes and cancells all current tasks.
     */
    fun clearAll()
}
