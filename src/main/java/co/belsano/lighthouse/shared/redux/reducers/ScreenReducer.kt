package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.ScreenAction
import co.belsano.lighthouse.shared.redux.states.FindDeviceStatus
import co.belsano.lighthouse.shared.redux.states.ScreenState
import co.belsano.lighthouse.shared.redux.states.ScreenStatus
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional

val screenReducer: (ScreenState, Action) -> ScreenState = { state, action ->
    when (action) {
        is ScreenAction -> action.handle(state)
        else -> state
    }
}

/**
 * Turning the screen off locks it; only ScreenUnLocked clears screenLocked, and turning it on
 * cancels a pending screen-off task.
 */
internal fun ScreenAction.handle(state: ScreenState): ScreenState = when (this) {
    is ScreenAction.TurnScreenOn -> state.copy(screenStatus = ScreenStatus.On, screenOffTask = false)
    is ScreenAction.TurnScreenOff -> state.copy(screenStatus = ScreenStatus.Off, screenLocked = true)
    is ScreenAction.ChangeOrientation -> {
        state.copy(
            orientation = orientation.getOptional()
        )
    }
    is ScreenAction.ScreenOffTask -> {
        state.copy(
            screenOffTask = screenOff
        )
    }
    is ScreenAction.RestoreFindDeviceStatus -> state.copy(findDeviceStatus = FindDeviceStatus.Idle)
    ScreenAction.FindDevice -> state.copy(findDeviceStatus = FindDeviceStatus.Requested)
    // Restoring clears both the lost and the no-connection flags, which are set by separate
    // actions.
    ScreenAction.RestoreServerConnectionStatus -> state.copy(lostConnectionWithServer = false, noServerConnection = false)
    ScreenAction.ServerConnectionLost -> {
        state.copy(
            lostConnectionWithServer = true
        )
    }
    ScreenAction.ScreenUnLocked -> {
        state.copy(
            screenLocked = false
        )
    }
    ScreenAction.InternetConnectionLost -> {
        state.copy(lostConnectionWithInternet = true)
    }
    ScreenAction.RestoreInternetConnectionStatus -> state.copy(lostConnectionWithInternet = false, noInternetConnection = false)
    ScreenAction.AlmostFullCapacity -> {
        state.copy(almostFullCapacity = true)
    }
    ScreenAction.RestoreAlmostFullCapacity -> {
        // Restoring capacity also clears the low-storage notification flag.
        state.copy(almostFullCapacity = false, lowStorageSpaceNotification = false)
    }
    ScreenAction.LowStorageSpaceNotification -> {
        state.copy(lowStorageSpaceNotification = true)
    }
    ScreenAction.NoInternetConnection -> state.copy(noInternetConnection = true)
    ScreenAction.NoServerConnection -> state.copy(noServerConnection = true)
}
