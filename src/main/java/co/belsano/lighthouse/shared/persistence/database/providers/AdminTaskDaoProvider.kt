/*
 * Declares the reads and writes for admin tasks, most of them as reactive streams. Streams typed
 * Observable<Unit> carry no payload, so a subscriber can only react to the fact that something was
 * emitted. The other streams deliver integer ids, string lists, a parameter entity or lists of
 * task entities. The status writes return Single<Unit>, while the delete call returns nothing.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.AdminTaskParametersEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface AdminTaskDaoProvider {
    val watchLogAdminTask: Observable<Unit>
    val watchCleanUnusedMediaAdminTaskParameters: Observable<Unit>
    val watchInProgressCleanUnusedMedia: Observable<List<String>>
    val getLogTasksInProgress: Observable<List<String>>
    val watchScreenshotAdminTaskParameters: Observable<AdminTaskParametersEntity>
    val watchPendingScreenOnTask: Observable<Unit>
    val watchPendingScreenOffTask: Observable<Unit>
    val watchPendingShowAppTask: Observable<Unit>
    val isTherePendingFindDeviceTask: Observable<Unit>
    val watchPendingRestartTask: Observable<Unit>
    val getScreenshotTasksInProgress: Observable<List<AdminTaskEntity>>
    val isAnyUpdateSoftwareTaskPending: Observable<Unit>
    val isAnyCleanAllMediaTaskInProgress: Observable<Unit>
    val hasNotScreenshotTaskInProgress: Observable<Unit>
    val isAnyCleanAllMediaTaskPending: Observable<Unit>
    val watchPendingGoToTaskItemId: Observable<Int>
    val gotoItemId: Observable<Int>
    val watchForceDownloadTaskPending: Observable<Int>
    val getFinishedTasks: Observable<List<AdminTaskEntity>>
    val getFinishedScheduledTasks: Observable<List<AdminTaskEntity>>
    fun deleteAdminTaskAndItsParametersNotInProgress()
    /**
     * Takes the status to move from as well as the new one and an operation, so the caller
     * describes which tasks are meant instead of naming them by id.
     */
    fun updateTaskStatus(
        currentStatus: AdminTaskEntity.TaskStatus, newStatus: AdminTaskEntity.TaskStatus,
        operation: AdminTaskEntity.Operation
    ): Single<Unit>

    /**
     * Picks a single task by its string id, unlike updateTaskStatus above.
     */
    fun updateTaskStatusById(taskId: String, newStatus: AdminTaskEntity.TaskStatus): Single<Unit>
}
