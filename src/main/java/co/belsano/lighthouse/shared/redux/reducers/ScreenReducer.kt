/*
 * Reduces ScreenState for ScreenActions and ignores all other actions. Problems use paired flags:
 * a status flag set when the problem is detected, and a notification flag set by a separate
 * action. Each Restore action clears both flags of its pair. Server connection, internet and
 * storage each follow this pattern, and find-device moves between Requested and Idle.
 */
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
 * Turning the screen off locks it; only ScreenUnLocked clears locked, and turning it on
 * cancels a pending screen-off task.
 */
internal fun ScreenAction.handle(state: ScreenState): ScreenState = when (this) {
    is ScreenAction.TurnScreenOn -> state.copy(status = ScreenStatus.On, screenOffByTask = false)
    is ScreenAction.TurnScreenOff -> state.copy(status = ScreenStatus.Off, locked = true)
    is ScreenAction.ChangeOrientation -> {
        // The reported orientation is stored as given, with no check of the angle.
        state.copy(
            hardwareRotationAngle = orientation.getOptional()
        )
    }
    is ScreenAction.ScreenOffTask -> {
        // Copies the task's screenOff value into screenOffByTask; TurnScreenOn later forces it
        // back to false.
        state.copy(
            screenOffByTask = screenOff
        )
    }
    is ScreenAction.RestoreFindDeviceStatus -> state.copy(findDeviceStatus = FindDeviceStatus.Idle)
    // RestoreFindDeviceStatus returns this to Idle once the request has been handled.
    ScreenAction.FindDevice -> state.copy(findDeviceStatus = FindDeviceStatus.Requested)
    // serverConnectionStatus is true while the connection is lost, so restoring sets it to false
    // and drops the pending notification.
    ScreenAction.RestoreServerConnectionStatus -> state.copy(serverConnectionStatus = false, serverConnectionNotification = false)
    ScreenAction.ServerConnectionLost -> {
        state.copy(
            serverConnectionStatus = true
        )
    }
    ScreenAction.ScreenUnLocked -> {
        state.copy(
            locked = false
        )
    }
    // internetStatus, like serverConnectionStatus, is true while the connection is down.
    ScreenAction.InternetConnectionLost -> {
        state.copy(internetStatus = true)
    }
    ScreenAction.RestoreInternetConnectionStatus -> state.copy(internetStatus = false, noInternetNotification = false)
    ScreenAction.AlmostFullCapacity -> {
        state.copy(storageSpaceStatus = true)
    }
    // Clears the low-storage status and its notification together.
    ScreenAction.RestoreAlmostFullCapacity -> {
        state.copy(storageSpaceStatus = false, storageSpaceNotification = false)
    }
    ScreenAction.LowStorageSpaceNotification -> {
        state.copy(storageSpaceNotification = true)
    }
    // Raises only the notification flag; internetStatus is set separately by
    // InternetConnectionLost.
    ScreenAction.NoInternetConnection -> state.copy(noInternetNotification = true)
    ScreenAction.NoServerConnection -> state.copy(serverConnectionNotification = true)
}
