/*
 * Exposes the task part of the app store as Rx streams and snapshot checks, and turns task
 * commands into dispatched TaskAction values. Each watch stream selects a value from taskState
 * through appStore.observe and applies subscribeOnComputationThread. Each one then applies
 * distinctUntilChanged, so subscribers get only changes, and all but the first also apply
 * replayAutoConnect. Each command method only dispatches one action, so the resulting savingStatus
 * and scheduleTaskSavingStatus are set by whatever handles those actions in the store. The two
 * synchronous checks read appStore.state at call time, for callers that need an answer without
 * subscribing.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.TaskAction
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultTaskReduxProvider(
    private val appStore: AppStore
) : TaskReduxProvider {
    /**
     * Emits true only while savingStatus is RequestingInProgress, and false for every other
     * status. Unlike the schedule streams below, it does not apply replayAutoConnect.
     */
    override val watchIsProcessingSavingStatus: Observable<Boolean> = appStore
        .observe { it.taskState.savingStatus == SavingStatus.RequestingInProgress }
        .subscribeOnComputationThread()
        .distinctUntilChanged()

    /**
     * True for either of two schedule statuses. A change from RequestingInProgress to
     * DeletionInProgress keeps the value at true, so distinctUntilChanged emits nothing for it.
     */
    override val watchIsScheduleTaskBeingProcessed: Observable<Boolean> = appStore
        .observe { state ->
            state.taskState.scheduleTaskSavingStatus == SavingStatus.DeletionInProgress ||
                    state.taskState.scheduleTaskSavingStatus == SavingStatus.RequestingInProgress
        }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    /**
     * Narrower than watchIsScheduleTaskBeingProcessed: DeletionInProgress maps to false here.
     */
    override val watchIsScheduleTaskRequestingInProgress: Observable<Boolean> = appStore
        .observe { state ->
            state.taskState.scheduleTaskSavingStatus == SavingStatus.RequestingInProgress
        }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    /**
     * The counterpart of the stream above: it is true only for DeletionInProgress.
     */
    override val watchScheduleTaskDeletionInProgress: Observable<Boolean> = appStore
        .observe { state ->
            state.taskState.scheduleTaskSavingStatus == SavingStatus.DeletionInProgress
        }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    /**
     * The selected value passes through filterOptionalNotNull before distinctUntilChanged, so the
     * stream carries plain String ids. If the same id is stored twice in a row, subscribers see it
     * once.
     */
    override val watchCurrentScheduledTask: Observable<String> = appStore
        .observe { it.taskState.currentScheduledTask }
        .subscribeOnComputationThread()
        .filterOptionalNotNull()
        .distinctUntilChanged()
        .replayAutoConnect()

    override fun completeTaskSaving() =
        appStore.dispatch(TaskAction.CompleteTaskSaving)

    override fun restoreDefaultStatus() =
        appStore.dispatch(TaskAction.RestoreToPendingStatus)

    override fun startTaskRequesting() {
        appStore.dispatch(TaskAction.StartTaskRequesting)
    }
    override fun startScheduleTaskRequesting() {
        appStore.dispatch(TaskAction.StartScheduleTaskRequesting)
    }

    override fun completeScheduleTaskSaving() {
        appStore.dispatch(TaskAction.CompleteScheduleTaskSaving)
    }

    override fun startScheduleTaskDeletion() {
        appStore.dispatch(TaskAction.StartScheduleTaskDeletion)
    }

    override fun restoreScheduleTaskStatus() {
        appStore.dispatch(TaskAction.RestoreScheduleTaskStatus)
    }

    /**
     * The id reaches watchCurrentScheduledTask only through the store handling
     * UpdateCurrentScheduledTask.
     */
    override fun updateCurrentScheduledTask(scheduledTaskId: String) {
        appStore.dispatch(TaskAction.UpdateCurrentScheduledTask(scheduledTaskId))
    }

    /**
     * Uses the same condition as watchIsProcessingSavingStatus, but evaluates it on the caller's
     * thread each time it is read.
     */
    override val isTaskBeingProcessed: Boolean get() =
        appStore.state.taskState.savingStatus == SavingStatus.RequestingInProgress

    /**
     * Uses the same two-status condition as watchIsScheduleTaskBeingProcessed. It reads
     * appStore.state once for each comparison.
     */
    override fun isScheduleTaskBeingProcessed(): Boolean =
        appStore.state.taskState.scheduleTaskSavingStatus == SavingStatus.RequestingInProgress ||
                appStore.state.taskState.scheduleTaskSavingStatus == SavingStatus.DeletionInProgress

}
