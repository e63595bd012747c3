package co.belsano.lighthouse.shared.scheduling

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Class used to create a task which should be executing in background.
 */
abstract class SchedulableTask(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        return try {
            execute()
            Result.success()
        } catch (throwable: Throwable) {
            // Any throwable, errors included, marks the work failed with no retry.
            Result.failure()
        }
    }


    /**
     * Runs on WorkManager's background thread; returning normally reports success.
     */
    abstract fun execute()
}
