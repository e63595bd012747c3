/*
 * Exposes admin task state from AdminTasksDao as reactive streams, and passes status updates and
 * deletes back to it. Each stream is built once in the constructor from a DAO query on one status
 * and operation, or on the set of finished statuses. It is then put on the computation thread, run
 * through distinctUntilChanged and replayAutoConnect, and narrowed to what its consumers read: a
 * non-empty list, a Unit signal, an item id, task ids or one parameters entry. The write methods
 * return Single<Unit>, except the delete, which calls the DAO with no scheduler.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.AdminTaskParametersEntity
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksDao
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterFalse
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class DefaultAdminTaskDaoProvider(
    private val adminTasksDao: AdminTasksDao
) : AdminTaskDaoProvider {

    /**
     * Every property below is assigned in init, so each stream chain exists as soon as the
     * provider is constructed.
     */
    override val getFinishedTasks: Observable<List<AdminTaskEntity>>
    override val getFinishedScheduledTasks: Observable<List<AdminTaskEntity>>
    override val watchPendingGoToTaskItemId: Observable<Int>
    override val getScreenshotTasksInProgress: Observable<List<AdminTaskEntity>>
    override val getLogTasksInProgress: Observable<List<String>>
    override val isTherePendingFindDeviceTask: Observable<Unit>
    override val gotoItemId: Observable<Int>
    override val hasNotScreenshotTaskInProgress: Observable<Unit>
    override val isAnyCleanAllMediaTaskInProgress: Observable<Unit>
    override val isAnyCleanAllMediaTaskPending: Observable<Unit>
    override val isAnyUpdateSoftwareTaskPending: Observable<Unit>
    override val watchCleanUnusedMediaAdminTaskParameters: Observable<Unit>
    override val watchInProgressCleanUnusedMedia: Observable<List<String>>
    override val watchForceDownloadTaskPending: Observable<Int>
    override val watchScreenshotAdminTaskParameters: Observable<AdminTaskParametersEntity>
    override val watchPendingShowAppTask: Observable<Unit>
    override val watchPendingRestartTask: Observable<Unit>
    override val watchPendingScreenOffTask: Observable<Unit>
    override val watchPendingScreenOnTask: Observable<Unit>
    override val watchLogAdminTask: Observable<Unit>

    init {
        // Both finished streams query the same statuses but call getAdminTaskList separately, so
        // they run two DAO queries. The isScheduled split keeps each task in exactly one of them.
        getFinishedTasks = getAdminTaskList(finishedStatuses)
            .map { tasks -> tasks.filterNot(AdminTaskEntity::isScheduled) }
            .replayAutoConnect()
            .filterNotEmpty()

        getFinishedScheduledTasks = getAdminTaskList(finishedStatuses)
            .map { tasks -> tasks.filter(AdminTaskEntity::isScheduled) }
            .replayAutoConnect()
            .filterNotEmpty()

        // Uses lastOrNull, so when several pending GoTo tasks exist the item id comes from the
        // last row in DAO order. A last row with no parameters or no itemId emits nothing.
        watchPendingGoToTaskItemId = adminTasksDao
            .getAdminTaskParameters(AdminTaskEntity.TaskStatus.Pending, AdminTaskEntity.Operation.GoTo)
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull { it.lastOrNull()?.taskParametersEntity?.itemId }

        getScreenshotTasksInProgress = getAdminTaskListWithOperation(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.Operation.ScreenShot
        )
            .replayAutoConnect()
            .filterNotEmpty()

        // Here filterNotEmpty and distinctUntilChanged run before replayAutoConnect, so the replay
        // holds only non-empty, changed lists. The mapping to taskId runs per subscriber after the
        // replay.
        getLogTasksInProgress = getAdminTaskListWithOperation(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.Operation.Log
        )
            .filterNotEmpty()
            .distinctUntilChanged()
            .replayAutoConnect()
            .map { logTaskEntities -> logTaskEntities.map { it.taskId } }

        // Empty results are dropped before toUnit, so a Unit means at least one pending FindDevice
        // task was found.
        isTherePendingFindDeviceTask = getAdminTaskListWithOperation(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.Operation.FindDevice
        )
            .filterNotEmpty()
            .toUnit()
            .replayAutoConnect()

        // Same shape as watchPendingGoToTaskItemId but for InProgress GoTo tasks, again taking the
        // last row's itemId.
        gotoItemId = adminTasksDao
            .getAdminTaskParameters(AdminTaskEntity.TaskStatus.InProgress, AdminTaskEntity.Operation.GoTo)
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull { it.lastOrNull()?.taskParametersEntity?.itemId }

        // doesAdminTaskExist already deduplicates and replays, so this emits Unit once each time
        // the flag turns false rather than on every query result.
        hasNotScreenshotTaskInProgress = doesAdminTaskExist(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.Operation.ScreenShot
        )
            .filterFalse()

        isAnyCleanAllMediaTaskInProgress = doesAdminTaskExist(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.Operation.CleanAllMedia
        )
            .filterTrue()

        isAnyCleanAllMediaTaskPending = doesAdminTaskExist(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.Operation.CleanAllMedia
        )
            .filterTrue()

        isAnyUpdateSoftwareTaskPending = doesAdminTaskExist(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.Operation.UpdateSoftware
        )
            .filterTrue()

        // distinctUntilChanged is applied before toObservable, unlike most chains here; a Unit is
        // emitted whenever a changed, non-empty pending parameter list arrives.
        watchCleanUnusedMediaAdminTaskParameters = adminTasksDao
            .getAdminTaskParameters(AdminTaskEntity.TaskStatus.Pending, AdminTaskEntity.Operation.CleanUnusedMedia)
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .toObservable()
            .filterNotEmpty()
            .toUnit()
            .replayAutoConnect()

        // Collects multimedia ids across all in-progress CleanUnusedMedia tasks. Duplicates are
        // removed within each task only, so tasks with [1, 2, 2] and [2, 3] give [1, 2, 2, 3]. A
        // task with null parameters or null ids adds nothing.
        watchInProgressCleanUnusedMedia = adminTasksDao
            .getAdminTaskParameters(AdminTaskEntity.TaskStatus.InProgress, AdminTaskEntity.Operation.CleanUnusedMedia)
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .filterNotEmpty()
            .map { taskParameterEntities ->
                taskParameterEntities.flatMap { adminTaskEntity ->
                    adminTaskEntity.taskParametersEntity?.multimediaIds?.distinct()?.toList().orEmpty()
                }
            }
            .replayAutoConnect()

        // Takes the first pending ForceDownload task's itemId. Because distinctUntilChanged runs
        // on the extracted id, a changed task list with the same first id emits nothing new.
        watchForceDownloadTaskPending = adminTasksDao
            .getAdminTaskParameters(AdminTaskEntity.TaskStatus.Pending, AdminTaskEntity.Operation.ForceDownload)
            .subscribeOnComputationThread()
            .toObservable()
            .filterOptionalNotNull { adminTaskEntities -> adminTaskEntities.firstOrNull()?.taskParametersEntity?.itemId }
            .distinctUntilChanged()
            .replayAutoConnect()

        // Emits the first pending ScreenShot parameters entry whenever the deduplicated list
        // changes; an empty list emits nothing.
        watchScreenshotAdminTaskParameters = adminTasksDao
            .getAdminTaskParameters(AdminTaskEntity.TaskStatus.Pending, AdminTaskEntity.Operation.ScreenShot)
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .toObservable()
            .filterOptionalNotNull { adminTaskEntities -> adminTaskEntities.firstOrNull() }
            .replayAutoConnect()

        // This and the next four properties share one pattern: a Unit for each changed, non-empty
        // list of pending tasks for one operation.
        watchPendingShowAppTask = getAdminTaskListWithOperation(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.Operation.ShowApp
        )
            .filterNotEmpty()
            .toUnit()
            .replayAutoConnect()

        watchPendingRestartTask = getAdminTaskListWithOperation(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.Operation.RestartPlayer
        )
            .filterNotEmpty()
            .toUnit()
            .replayAutoConnect()

        watchPendingScreenOffTask = getAdminTaskListWithOperation(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.Operation.ScreenOff
        )
            .filterNotEmpty()
            .toUnit()
            .replayAutoConnect()

        watchPendingScreenOnTask = getAdminTaskListWithOperation(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.Operation.ScreenOn
        )
            .filterNotEmpty()
            .toUnit()
            .replayAutoConnect()

        watchLogAdminTask = getAdminTaskListWithOperation(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.Operation.Log
        )
            .filterNotEmpty()
            .toUnit()
            .replayAutoConnect()
    }

    /**
     * Shared base for the status-set queries; the vararg spread passes every status in the array
     * to the DAO.
     */
    private fun getAdminTaskList(taskStatus: Array<AdminTaskEntity.TaskStatus>): Observable<List<AdminTaskEntity>> {
        return adminTasksDao.getAdminTaskList(*taskStatus)
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .toObservable()
    }

    /**
     * Like getAdminTaskList but for one status and one operation; callers add their own filtering
     * and replay.
     */
    private fun getAdminTaskListWithOperation(
        taskStatus: AdminTaskEntity.TaskStatus,
        operation: AdminTaskEntity.Operation
    ): Observable<List<AdminTaskEntity>> {
        return adminTasksDao.getAdminTaskList(taskStatus, operation)
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .toObservable()
    }

    override fun deleteAdminTaskAndItsParametersNotInProgress() {
        adminTasksDao.deleteAdminTaskAndItsParametersNotInProgress()
    }

    /**
     * Moves every task of this operation from currentStatus to newStatus. The DAO's result value
     * is discarded by toUnit.
     */
    override fun updateTaskStatus(
        currentStatus: AdminTaskEntity.TaskStatus,
        newStatus: AdminTaskEntity.TaskStatus,
        operation: AdminTaskEntity.Operation
    ): Single<Unit> {
        return adminTasksDao.updateStatus(currentStatus, newStatus, operation)
            .subscribeOnComputationThread()
            .toUnit()
    }

    /**
     * The DAO update here completes without a value, so andThen supplies Unit once it finishes. An
     * error in the update skips the Unit and is passed on.
     */
    override fun updateTaskStatusById(taskId: String, newStatus: AdminTaskEntity.TaskStatus): Single<Unit> {
        return adminTasksDao.updateStatus(taskId, newStatus)
            .subscribeOnComputationThread()
            .andThen(Single.just(Unit))
    }

    /**
     * Unlike the two list helpers, this one applies replayAutoConnect itself, so callers only pick
     * the true or false values they need.
     */
    private fun doesAdminTaskExist(currentStatus: AdminTaskEntity.TaskStatus, operation: AdminTaskEntity.Operation): Observable<Boolean> {
        return adminTasksDao.doesAdminTaskExist(currentStatus, operation).subscribeOnComputationThread()
            .distinctUntilChanged()
            .toObservable()
            .replayAutoConnect()
    }

    private companion object {
        /**
         * Statuses that count as finished for getFinishedTasks and getFinishedScheduledTasks.
         */
        val finishedStatuses: Array<AdminTaskEntity.TaskStatus> = arrayOf(
            AdminTaskEntity.TaskStatus.Completed,
            AdminTaskEntity.TaskStatus.Failed,
            AdminTaskEntity.TaskStatus.Unsupported
        )
    }
}
