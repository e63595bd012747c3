/*
 * Tracks cleaning with one status: a request sets CleanRequested, a finish report sets Cleansed,
 * and logout restores the default CleanState.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.CleanAction
import co.belsano.lighthouse.shared.redux.states.CleanState
import co.belsano.lighthouse.shared.redux.states.CleaningStatus
import co.belsano.lighthouse.util.Action

/**
 * Actions outside these two families return oldState unchanged.
 */
val cleanReducer: (CleanState, Action) -> CleanState = { oldState, action ->
    var newState = oldState

    when (action) {
        is CleanAction -> newState = handle(action, newState)
        is AuthenticationAction -> newState = handle(action, newState)
    }

    newState
}

/**
 * Both branches set the status no matter what it was before, so a repeated request or finish
 * report changes nothing further.
 */
private fun handle(
    action: CleanAction,
    state: CleanState,
): CleanState =
    when (action) {
        is CleanAction.RequestClean -> state.copy(
            status = CleaningStatus.CleanRequested,
        )

        is CleanAction.ReportCleaningFinished -> state.copy(
            status = CleaningStatus.Cleansed,
        )
    }

/**
 * Only CompleteLogout resets the state; other authentication steps leave cleaning status as it is.
 */
private fun handle(
    action: AuthenticationAction,
    state: CleanState,
): CleanState =
    when (action) {
        is AuthenticationAction.CompleteLogout -> CleanState()

        else -> state
    }
