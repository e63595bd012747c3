/*
 * Declares the settings contract. Observable streams let callers watch the wallpaper paths,
 * password status and requests, saving progress and remote synchronization, and
 * isSettingsBeingProcessed gives a direct snapshot. Unit-returning commands start requests, record
 * password results, toggle maintenance mode and restore the default status, so callers see their
 * effect only through these streams and the snapshot.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.PasswordStatus

import io.reactivex.rxjava3.core.Observable

import kotlin.Pair

interface SettingsReduxProvider {
    val wallpaperPath: Observable<Pair<String?, String?>>
    val watchIfStateIsRequested: Observable<PasswordStatus>
    val watchUpdatePassword: Observable<Pair<String, String>>
    val watchIsPasswordRequired: Observable<Boolean>
    val watchIsProcessingSavingStatus: Observable<Boolean>
    val watchSynchronizedRemotely: Observable<Boolean>
    val isSettingsBeingProcessed: Boolean

    fun startSettingsRequesting()
    fun updatePortraitWallpaperPath(path: String)
    fun updateLandscapeWallpaperPath(landscapePath: String)
    fun requestPassword()
    fun updatePassword()
    fun errorUpdatePassword()
    fun completeSettingsSaving()
    fun updateEnableMaintenanceMode()
    fun updateDisableMaintenanceMode()
    fun requestOpenSettings()
    fun updateSettingsRemotely()
    fun restoreDefaultStatus()
}
