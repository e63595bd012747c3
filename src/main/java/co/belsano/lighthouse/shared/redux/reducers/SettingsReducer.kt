package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.shared.redux.states.PasswordStatus
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.shared.redux.states.SettingsState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.getOptionalNull

/**
 * Any navigation action, whatever its kind, drops the password prompt back to Idle.
 */
val settingsReducer: (SettingsState, Action) -> SettingsState = { state, action ->
    when (action) {
        is SettingsAction -> handle(action, state)
        is NavigationAction -> handle(state)
        is AuthenticationAction -> handle(action, state)
        else -> state
    }
}

/**
 * The three updatedPassword fields move together. A request stores the password and clears both
 * results. An error clears it and sets both results false. Success clears it, sets only the wired
 * result true and raises sendManualUpdate. Clearing nulls all three.
 */
private fun handle(action: SettingsAction, state: SettingsState): SettingsState = when (action) {
    SettingsAction.StartSettingsRequesting -> state.copy(
        status = SavingStatus.RequestingInProgress
    )
    SettingsAction.CompleteSettingsSaving -> state.copy(
        status = SavingStatus.SavingDataCompleted
    )
    SettingsAction.RestoreToPendingStatus -> state.copy(
        status = SavingStatus.Pending
    )
    is SettingsAction.RequestSettings -> state.copy(
        passwordStatus = PasswordStatus.Requested
    )
    is SettingsAction.RequestPassword -> state.copy(
        passwordStatus = PasswordStatus.PasswordRequired
    )
    is SettingsAction.ClearSettingsPasswordRequest -> state.copy(
        passwordStatus = PasswordStatus.Idle
    )
    is SettingsAction.EnableMaintenanceMode -> state.copy(
        isBrightnessSettingShown = true
    )
    is SettingsAction.DisableMaintenanceMode -> state.copy(
        isBrightnessSettingShown = false
    )
    is SettingsAction.SendManualSettingsUpdate -> state.copy(
        sendManualUpdate = true
    )
    is SettingsAction.UpdatedSettingsRemotely -> state.copy(
        sendManualUpdate = false
    )
    is SettingsAction.UpdatePasswordRequested -> state.copy(
        updatedPassword = action.password.getOptional(),
        updatedPasswordStatus = getOptionalNull(),
        updatedPasswordWiredStatus = getOptionalNull()
    )
    is SettingsAction.ErrorUpdatePassword -> state.copy(
        updatedPassword = getOptionalNull(),
        updatedPasswordStatus = false.getOptional(),
        updatedPasswordWiredStatus = false.getOptional()
    )
    is SettingsAction.PasswordUpdated -> state.copy(
        sendManualUpdate = true,
        updatedPassword = getOptionalNull(),
        updatedPasswordStatus = getOptionalNull(),
        updatedPasswordWiredStatus = true.getOptional()
    )
    is SettingsAction.ClearUpdatePasswordRequest -> state.copy(
        updatedPassword = getOptionalNull(),
        updatedPasswordStatus = getOptionalNull(),
        updatedPasswordWiredStatus = getOptionalNull()
    )
    is SettingsAction.UpdateLandscapeWallpaperPath -> state.copy(
        wallpaperLandscapePath = action.path.getOptional()
    )
    is SettingsAction.UpdatePortraitWallpaperPath -> state.copy(
        wallpaperPortraitPath = action.path.getOptional()
    )
}

/**
 * Keeps every field except passwordStatus.
 */
fun handle(state: SettingsState) =
    state.copy(passwordStatus = PasswordStatus.Idle)

/**
 * Logout resets all settings to defaults, including wallpaper paths and any pending password
 * change.
 */
private fun handle(action: AuthenticationAction, state: SettingsState): SettingsState = when (action) {
    is AuthenticationAction.CompleteLogout -> SettingsState()
    else -> state
}
