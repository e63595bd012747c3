/*
 * Declares the task contract. Boolean streams and snapshots report saving, scheduling, requesting
 * and deletion progress, and Unit commands start, complete or restore those phases and record the
 * current scheduled task's id.
 */
package co.belsano.lighthouse.shared.redux.providers

import io.reactivex.rxjava3.core.Observable

interface TaskReduxProvider {
    val isTaskBeingProcessed : Boolean
    val watchIsProcessingSavingStatus: Observable<Boolean>
    val watchIsScheduleTaskBeingProcessed : Observable<Boolean>
    val watchIsScheduleTaskRequestingInProgress : Observable<Boolean>
    val watchScheduleTaskDeletionInProgress : Observable<Boolean>
    val watchCurrentScheduledTask : Observable<String>
    /**
     * Synchronous counterpart of the schedule-task stream, read without subscribing.
     */
    fun isScheduleTaskBeingProcessed(): Boolean
    fun restoreDefaultStatus()
    fun startTaskRequesting()
    fun completeTaskSaving()
    fun startScheduleTaskRequesting()
    fun restoreScheduleTaskStatus()
    fun completeScheduleTaskSaving()
    fun startScheduleTaskDeletion()
    fun updateCurrentScheduledTask(scheduledTaskId: String)
}
