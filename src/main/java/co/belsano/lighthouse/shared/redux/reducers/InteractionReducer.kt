/*
 * Tracks touch and motion as two independent statuses. Releasing a touch or putting the device
 * down moves that status to CountingIdleTime rather than straight to Idle. Only StopInteracting
 * returns both statuses to Idle. Unlike the neighbouring reducers, this one has no logout reset,
 * so the interaction state survives CompleteLogout.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.InteractionAction
import co.belsano.lighthouse.shared.redux.states.InteractionState
import co.belsano.lighthouse.shared.redux.states.MotionStatus
import co.belsano.lighthouse.shared.redux.states.TouchStatus
import co.belsano.lighthouse.util.Action

val interactionReducer: (InteractionState, Action) -> InteractionState = { state, action ->
    if (action is InteractionAction) {
        handle(action, state)
    }
    else {
        state
    }
}

/**
 * This handle is internal rather than private, so it shares the name with the other internal
 * overload in this package and is chosen by its InteractionAction parameter type. Each touch or
 * motion action changes one status; only StopInteracting writes both at once.
 */
internal fun handle(action: InteractionAction, state: InteractionState): InteractionState {
    return when (action) {
        is InteractionAction.TouchDown -> state.copy(touchStatus = TouchStatus.Touched)
        is InteractionAction.TouchUp -> state.copy(touchStatus = TouchStatus.CountingIdleTime)
        is InteractionAction.Move -> state.copy(motionStatus = MotionStatus.Moving)
        is InteractionAction.PutDown -> state.copy(motionStatus = MotionStatus.CountingIdleTime)
        is InteractionAction.StopInteracting -> state.copy(motionStatus = MotionStatus.Idle, touchStatus = TouchStatus.Idle)
    }
}
