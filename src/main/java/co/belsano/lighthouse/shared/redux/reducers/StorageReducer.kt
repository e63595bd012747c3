/*
 * Keeps only the latest storage event: each ReportStorageEvent overwrites latestEvent, and every
 * other action returns the state unchanged. Logout is not matched here, so the event survives it.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.StorageAction
import co.belsano.lighthouse.shared.redux.states.StorageState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional

val storageReducer: (StorageState, Action) -> StorageState = { state, action ->
    when (action) {
        is StorageAction -> handle(action, state)
        else -> state
    }
}

private fun handle(action: StorageAction, state: StorageState): StorageState = when (action) {
    is StorageAction.ReportStorageEvent ->
        state.copy(latestEvent = action.event.getOptional())
}
