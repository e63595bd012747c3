/*
 * Declares the closed set of settings actions, each an Action: singleton objects signal events
 * without data, and data classes carry a wallpaper path or a pair of strings. Being sealed, it
 * lets a when over its cases be exhaustive.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.util.Action

sealed class SettingsAction : Action {
    object ClearUpdatePasswordRequest : SettingsAction()
    object ClearSettingsPasswordRequest : SettingsAction()
    object RequestSettings : SettingsAction()
    object RestoreToPendingStatus : SettingsAction()
    object StartSettingsRequesting : SettingsAction()
    object SendManualSettingsUpdate : SettingsAction()
    object DisableMaintenanceMode : SettingsAction()
    object EnableMaintenanceMode : SettingsAction()

    object UpdatedSettingsRemotely : SettingsAction()
    object ErrorUpdatePassword : SettingsAction()
    object PasswordUpdated : SettingsAction()
    object CompleteSettingsSaving : SettingsAction()

    data class UpdatePortraitWallpaperPath(val path: String) : SettingsAction()
    data class UpdateLandscapeWallpaperPath(val path: String) : SettingsAction()

    /**
     * The two strings travel as one Pair, compared by value.
     */
    data class UpdatePasswordRequested(val password: Pair<String, String>) : SettingsAction()
    object RequestPassword : SettingsAction()
}
