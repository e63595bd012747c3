/*
 * Declares the read-only shape of the whole app state as one property per slice. appReducer
 * rebuilds a DefaultAppState from every slice on each action, passing each slice to its own
 * reducer, and AppStore hands the current value out through state and observe. DefaultAppState is
 * an AppState, so a new slice needs a property here, an override there and an entry in appReducer
 * so that its reducer runs.
 */
package co.belsano.lighthouse.shared.redux

import co.belsano.lighthouse.shared.redux.states.AudioPlayerState
import co.belsano.lighthouse.shared.redux.states.AudioPlaylistState
import co.belsano.lighthouse.shared.redux.states.AuthenticationState
import co.belsano.lighthouse.shared.redux.states.BeatState
import co.belsano.lighthouse.shared.redux.states.CleanState
import co.belsano.lighthouse.shared.redux.states.ContentHistoryState
import co.belsano.lighthouse.shared.redux.states.ContentPlaylistState
import co.belsano.lighthouse.shared.redux.states.DeviceState
import co.belsano.lighthouse.shared.redux.states.InteractionState
import co.belsano.lighthouse.shared.redux.states.LicenseState
import co.belsano.lighthouse.shared.redux.states.LifecycleState
import co.belsano.lighthouse.shared.redux.states.MediaState
import co.belsano.lighthouse.shared.redux.states.NavigationState
import co.belsano.lighthouse.shared.redux.states.NetworkState
import co.belsano.lighthouse.shared.redux.states.PermissionsState
import co.belsano.lighthouse.shared.redux.states.PlayerState
import co.belsano.lighthouse.shared.redux.states.PushNotificationState
import co.belsano.lighthouse.shared.redux.states.ScreenState
import co.belsano.lighthouse.shared.redux.states.ScreenshotState
import co.belsano.lighthouse.shared.redux.states.SettingsState
import co.belsano.lighthouse.shared.redux.states.SoftwareState
import co.belsano.lighthouse.shared.redux.states.StorageState
import co.belsano.lighthouse.shared.redux.states.TaskState

/**
 * The whole state of the running app, one slice per area.
 */
interface AppState {
    /**
     * appReducer passes the slices by name, so their order here need not match. Each reducer gets
     * only its own slice and the action, so no slice can read another while it is being reduced.
     */
    val licenseState: LicenseState
    val lifecycleState: LifecycleState
    /**
     * The test host reads routeStack from this slice and reports it after each screen it shows.
     */
    val navigationState: NavigationState
    val authenticationState: AuthenticationState
    val permissionsState: PermissionsState
    val beatState: BeatState
    val networkState: NetworkState
    val playerState: PlayerState
    val audioPlayerState: AudioPlayerState
    val audioPlaylistState: AudioPlaylistState
    val softwareState: SoftwareState
    /**
     * This slice is reduced apart from contentPlaylistState, although both deal with content.
     */
    val contentHistoryState: ContentHistoryState
    val contentPlaylistState: ContentPlaylistState
    val settingsState: SettingsState
    val mediaState: MediaState
    val screenshotState: ScreenshotState
    val screenState: ScreenState
    val cleanState: CleanState
    val interactionState: InteractionState
    val storageState: StorageState
    val pushNotificationState: PushNotificationState
    val deviceState: DeviceState
    val taskState: TaskState
}
