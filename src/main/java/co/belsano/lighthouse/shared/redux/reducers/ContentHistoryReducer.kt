/*
 * Keeps the pending content history: content-history actions set it or clear it, and a completed
 * logout replaces it with a fresh ContentHistoryState. Every other action returns the incoming
 * state unchanged, because the reducer forwards only the two action types that have a handle
 * overload.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.ContentHistoryAction
import co.belsano.lighthouse.shared.redux.states.ContentHistoryState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.getOptionalNull

val contentHistoryReducer: (ContentHistoryState, Action) -> ContentHistoryState = { state, action ->
    var newState = state
    if (action is ContentHistoryAction) {
        newState = handle(action, newState)
    }
    else if (action is AuthenticationAction) {
        newState = handle(action, newState)
    }

    newState
}

/**
 * This when is used as a value and has no else branch, so it must cover every
 * ContentHistoryAction; a new subtype needs a branch here before this compiles.
 */
private fun handle(action: ContentHistoryAction, state: ContentHistoryState): ContentHistoryState {
    return when (action) {
        is ContentHistoryAction.SetPendingContentHistory -> state.copy(contentHistory = action.contentHistory.getOptional())
        is ContentHistoryAction.CleanPendingContentHistory -> state.copy(contentHistory = getOptionalNull())
    }
}

/**
 * Only CompleteLogout resets the slice; any other authentication action keeps the current history.
 */
private fun handle(action: AuthenticationAction, state: ContentHistoryState): ContentHistoryState {
    if (action is AuthenticationAction.CompleteLogout) {
        return ContentHistoryState()
    }
    return state
}
