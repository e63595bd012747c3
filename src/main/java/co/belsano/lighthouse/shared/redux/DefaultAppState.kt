/*
 * Defines the concrete application state as one immutable value that bundles twenty-three separate
 * slices of state, from license and lifecycle through playback, settings, storage and tasks. Every
 * slice is exposed as an override of the AppState interface, so code that reads state through
 * AppState sees exactly these values. Each constructor parameter has a default made by calling
 * that slice's no-argument constructor, so DefaultAppState() with no arguments gives a full
 * starting state.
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
 * As a data class, it gets a generated copy method, so a new state can be built by changing one
 * slice, for example copy(networkState = newNetwork), while the other twenty-two slices are
 * carried over by reference. The generated equals and hashCode compare all twenty-three properties
 * in turn, so two states are equal only when every slice is equal by that slice's own equals.
 */
data class DefaultAppState(
    override val licenseState: LicenseState = LicenseState(),
    override val lifecycleState: LifecycleState = LifecycleState(),
    override val navigationState: NavigationState = NavigationState(),
    override val authenticationState: AuthenticationState = AuthenticationState(),
    override val permissionsState: PermissionsState = PermissionsState(),
    override val beatState: BeatState = BeatState(),
    override val networkState: NetworkState = NetworkState(),
    override val playerState: PlayerState = PlayerState(),
    override val audioPlayerState: AudioPlayerState = AudioPlayerState(),
    override val audioPlaylistState: AudioPlaylistState = AudioPlaylistState(),
    override val softwareState: SoftwareState = SoftwareState(),
    override val contentHistoryState: ContentHistoryState = ContentHistoryState(),
    override val contentPlaylistState: ContentPlaylistState = ContentPlaylistState(),
    override val settingsState: SettingsState = SettingsState(),
    override val mediaState: MediaState = MediaState(),
    override val screenshotState: ScreenshotState = ScreenshotState(),
    override val screenState: ScreenState = ScreenState(),
    override val cleanState: CleanState = CleanState(),
    override val interactionState: InteractionState = InteractionState(),
    override val storageState: StorageState = StorageState(),
    override val pushNotificationState: PushNotificationState = PushNotificationState(),
    override val deviceState: DeviceState = DeviceState(),
    override val taskState: TaskState = TaskState()
) : AppState
