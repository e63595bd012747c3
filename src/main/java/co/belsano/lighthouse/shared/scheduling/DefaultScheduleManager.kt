package co.belsano.lighthouse.shared.scheduling

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [ScheduleManager] implementation using Android's WorkManager.
 */
class DefaultScheduleManager : ScheduleManager, KoinComponent {

    /**
     *  The instance of [WorkManager]
     */
    private val workManager: WorkManager by inject()

    /**
     * Enqueued the given unique [request] [WorkRequest] identified by [name] according to the
     * [policy] [ExistingWorkPolicy]. Requests that with this means should be run once.
     */
    override fun enqueueUniqueWork(
        name: String,
        policy: ExistingWorkPolicy,
        request: OneTimeWorkRequest
    ) {
        // Uniqueness is by name: policy decides whether an existing request with that name is
        // kept, replaced or appended to.
        workManager.enqueueUniqueWork(name, policy, request)
    }

    /**
     * Enqueued the given unique [request] [WorkRequest] identified by [name] according to the
     * [policy] [ExistingPeriodicWorkPolicy]. Requests that with this means should be run periodically.
     */
    override fun enqueueUniquePeriodicWork(
        name: String,
        policy: ExistingPeriodicWorkPolicy,
        request: PeriodicWorkRequest
    ) {
        // One periodic request per name; the policy decides what happens on a clash.
        workManager.enqueueUniquePeriodicWork(name, policy, request)
    }

    /**
     * Prunes and cancells all current tasks.
     */
    override fun clearAll() {
        // Cancelling first moves running and queued work into a finished state.
        workManager.cancelAllWork()
        // Pruning only removes finished work, so it must follow the cancellation.
        workManager.pruneWork()
    }
}
