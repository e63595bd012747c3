package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

/**
 * The state that tracks the status of tasks within the app at any given time.
 */
data class TaskState(
    val savingStatus: SavingStatus = SavingStatus.Pending,
    val scheduleTaskSavingStatus: SavingStatus = SavingStatus.Pending,
    val currentScheduledTask: Optional<String> = optionalNull
)
