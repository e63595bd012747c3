/*
 * Reduces TaskState in response to task and authentication actions, always returning a state
 * rather than changing the one passed in. taskReducer picks one of two private handle overloads by
 * the action's runtime type, and any other action passes through unchanged. The TaskAction handler
 * is a when expression with no else branch, so it must cover every TaskAction case, and adding a
 * new case requires a new branch here.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.TaskAction
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.shared.redux.states.TaskState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional

val taskReducer = { state: TaskState, action: Action ->
    var result = state

    if (action is TaskAction) {
        // The smart cast selects the TaskAction overload, so an action that matched both types
        // would only reach this branch.
        result = handle(action, result)
    } else if (action is AuthenticationAction) {
        result = handle(action, result)
    }

    result
}

/**
 * Plain task saves use savingStatus and scheduled tasks use scheduleTaskSavingStatus; each action
 * changes one of these fields only.
 */
private fun handle(action: TaskAction, state: TaskState): TaskState = when (action) {
    TaskAction.StartTaskRequesting -> {
        state.copy(
            savingStatus = SavingStatus.RequestingInProgress
        )
    }
    TaskAction.CompleteTaskSaving -> {
        state.copy(
            savingStatus = SavingStatus.SavingDataCompleted
        )
    }
    TaskAction.RestoreToPendingStatus -> {
        state.copy(
            savingStatus = SavingStatus.Pending
        )
    }
    TaskAction.StartScheduleTaskRequesting -> {
        state.copy(
            scheduleTaskSavingStatus = SavingStatus.RequestingInProgress
        )
    }
    TaskAction.CompleteScheduleTaskSaving -> {
        state.copy(
            scheduleTaskSavingStatus = SavingStatus.SavingDataCompleted
        )
    }
    // Deletion shares scheduleTaskSavingStatus with saving, so only one scheduled-task operation is
    // tracked at a time.
    TaskAction.StartScheduleTaskDeletion -> {
        state.copy(
            scheduleTaskSavingStatus = SavingStatus.DeletionInProgress
        )
    }
    TaskAction.RestoreScheduleTaskStatus -> {
        state.copy(
            scheduleTaskSavingStatus = SavingStatus.Pending
        )
    }
    is TaskAction.UpdateCurrentScheduledTask -> {
        // The id is wrapped with getOptional and replaces whichever scheduled task was selected
        // before.
        state.copy(
            currentScheduledTask = getOptional(action.scheduledTaskId)
        )
    }
}

/**
 * Logout replaces the whole state with a default-constructed TaskState, which clears both statuses
 * and the current scheduled task; other authentication actions keep the state as is.
 */
private fun handle(action: AuthenticationAction, state: TaskState): TaskState = when (action) {
    is AuthenticationAction.CompleteLogout -> TaskState()
    else -> state
}
