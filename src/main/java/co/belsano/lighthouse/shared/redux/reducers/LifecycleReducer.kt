/*
 * Maps the lifecycle actions Start, Stop and Destroy to the Foreground, Background and Closed
 * statuses. Every other action, including logout, returns the same state.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.LifecycleAction
import co.belsano.lighthouse.shared.redux.states.LifecycleState
import co.belsano.lighthouse.util.Action

val lifecycleReducer: (LifecycleState, Action) -> LifecycleState = { state, action ->
    if (action is LifecycleAction) {
        handle(action, state)
    }
    else {
        state
    }
}

/**
 * This is an internal overload picked by its LifecycleAction parameter type. The when has no else
 * branch, so any new LifecycleAction subtype needs a branch here.
 */
internal fun handle(action: LifecycleAction, state: LifecycleState): LifecycleState {
    return when (action) {
        is LifecycleAction.Start -> state.copy(status = LifecycleState.Status.Foreground)
        is LifecycleAction.Stop -> state.copy(status = LifecycleState.Status.Background)
        is LifecycleAction.Destroy -> state.copy(status = LifecycleState.Status.Closed)
    }
}
