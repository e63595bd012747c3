/*
 * Holds the device status: UpdateDeviceStatus replaces it with the value carried by the action,
 * and CompleteLogout restores a default DeviceState. Any other action passes through unchanged.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.DeviceAction
import co.belsano.lighthouse.shared.redux.states.DeviceState
import co.belsano.lighthouse.util.Action

val deviceReducer: (DeviceState, Action) -> DeviceState = { state, action ->
    var newState = state
    if (action is DeviceAction) {
        newState = handle(action, newState)
    }
    else if (action is AuthenticationAction) {
        newState = handle(action, newState)
    }
    newState
}

/**
 * The when is exhaustive without an else branch, so a new DeviceAction subtype must get a branch
 * here.
 */
private fun handle(action: DeviceAction, state: DeviceState): DeviceState {
    return when (action) {
        is DeviceAction.UpdateDeviceStatus -> state.copy(status = action.deviceStatus)
    }
}

/**
 * Only CompleteLogout resets the slice; other authentication actions keep it.
 */
private fun handle(action: AuthenticationAction, state: DeviceState): DeviceState {
    if (action is AuthenticationAction.CompleteLogout) {
        return DeviceState()
    }
    return state
}
