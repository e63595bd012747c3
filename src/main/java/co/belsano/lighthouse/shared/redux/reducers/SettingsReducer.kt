/*
 * Reduces the settings slice: settings actions set the saving status, the password prompt status,
 * maintenance mode, the remote-sync flag, the password-update fields and the two wallpaper paths.
 * Any navigation action returns the password prompt to Idle. A completed logout restores defaults,
 * and other actions pass through unchanged.
 */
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
 * Navigation actions carry nothing this slice reads, so the one-argument overload is called with
 * the state alone.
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
 * The three password fields move together. A request stores the password and clears both
 * results. An error clears it and sets both results false. Success clears it, sets only the wired
 * result true and raises shouldSynchronizeRemotely. Clearing nulls all three.
 */
private fun handle(action: SettingsAction, state: SettingsState): SettingsState = when (action) {
    // Each saving action sets savingStatus outright without looking at its previous value, so this
    // reducer accepts any order of dispatch.
    SettingsAction.StartSettingsRequesting -> state.copy(
        savingStatus = SavingStatus.RequestingInProgress
    )
    SettingsAction.CompleteSettingsSaving -> state.copy(
        savingStatus = SavingStatus.SavingDataCompleted
    )
    SettingsAction.RestoreToPendingStatus -> state.copy(
        savingStatus = SavingStatus.Pending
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
        maintenanceMode = true
    )
    is SettingsAction.DisableMaintenanceMode -> state.copy(
        maintenanceMode = false
    )
    is SettingsAction.SendManualSettingsUpdate -> state.copy(
        shouldSynchronizeRemotely = true
    )
    is SettingsAction.UpdatedSettingsRemotely -> state.copy(
        shouldSynchronizeRemotely = false
    )
    is SettingsAction.UpdatePasswordRequested -> state.copy(
        newPassword = action.password.getOptional(),
        currentPasswordMatch = getOptionalNull(),
        passwordUpdated = getOptionalNull()
    )
    is SettingsAction.ErrorUpdatePassword -> state.copy(
        newPassword = getOptionalNull(),
        currentPasswordMatch = false.getOptional(),
        passwordUpdated = false.getOptional()
    )
    is SettingsAction.PasswordUpdated -> state.copy(
        shouldSynchronizeRemotely = true,
        newPassword = getOptionalNull(),
        currentPasswordMatch = getOptionalNull(),
        passwordUpdated = true.getOptional()
    )
    is SettingsAction.ClearUpdatePasswordRequest -> state.copy(
        newPassword = getOptionalNull(),
        currentPasswordMatch = getOptionalNull(),
        passwordUpdated = getOptionalNull()
    )
    is SettingsAction.UpdateLandscapeWallpaperPath -> state.copy(
        landscapeWallpaperPath = action.path.getOptional()
    )
    is SettingsAction.UpdatePortraitWallpaperPath -> state.copy(
        portraitWallpaperPath = action.path.getOptional()
    )
}

/**
 * Clears only passwordStatus, so any navigation drops a password prompt or request while
 * maintenance mode, the wallpapers and the password-update fields stay. Unlike the other two
 * overloads it is not private, so code outside this file can call it.
 */
fun handle(state: SettingsState) =
    state.copy(passwordStatus = PasswordStatus.Idle)

/**
 * A completed logout discards every settings field, maintenance mode and wallpaper paths included,
 * by building a fresh SettingsState; any other authentication action keeps the state.
 */
private fun handle(action: AuthenticationAction, state: SettingsState): SettingsState = when (action) {
    is AuthenticationAction.CompleteLogout -> SettingsState()
    else -> state
}
