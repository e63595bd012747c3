/*
 * Defines the task actions dispatched through the Action type: parameterless markers for the
 * requesting, saving, restoring and deletion steps of tasks and scheduled tasks, plus one action
 * carrying a scheduled task id.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.util.Action

sealed class TaskAction : Action {
    data object StartTaskRequesting : TaskAction()
    data object CompleteTaskSaving : TaskAction()
    data object RestoreToPendingStatus : TaskAction()

    data object StartScheduleTaskRequesting : TaskAction()
    data object CompleteScheduleTaskSaving : TaskAction()
    data object RestoreScheduleTaskStatus : TaskAction()
    data object StartScheduleTaskDeletion : TaskAction()

    data class UpdateCurrentScheduledTask(val scheduledTaskId: String) : TaskAction()
}
