/*
 * Builds a text snapshot of the device for diagnostics. It reads the app version and the current
 * date, the lists from five database providers and the current state from ten redux providers,
 * then hands them all to writeDetailedLog. Nothing is cached, so each read of logs repeats every
 * query and reflects the moment of access.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.persistence.database.providers.AudioItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.shared.redux.providers.MediaReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PermissionsReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider
import co.belsano.lighthouse.shared.redux.providers.StorageReduxProvider

/**
 * The constructor takes each source the log reads from. Adding a section to the log means adding a
 * provider here and a matching argument to writeDetailedLog.
 */
internal class DefaultLogRepository(
    private val dateManager: DateManager,
    private val itemViewsDaoProvider: ItemViewsDaoProvider,
    private val contentPlaylistDaoProvider: ContentPlaylistDaoProvider,
    private val audioItemsMediaDaoProvider: AudioItemsMediaDaoProvider,
    private val mediaDaoProvider: MediaDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
    private val mediaReduxProvider: MediaReduxProvider,
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider,
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val storageReduxProvider: StorageReduxProvider,
    private val navigationReduxProvider: NavigationReduxProvider,
    private val permissionsReduxProvider: PermissionsReduxProvider,
    private val screenReduxProvider: ScreenReduxProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val systemRepository: SystemRepository
) : LogRepository {

    /**
     * This is a computed property: the getter body runs on each access, so reading logs twice runs
     * every database query and state read twice.
     */
    override val logs: String get() {
        // Lists become one string through joinToString's default ", " separator, so two rows A and
        // B give "A, B". The playlist list may be null, and the safe call then passes null instead
        // of an empty string. The version is written as name, a dash and code, such as "3.2 - 41".
        return writeDetailedLog(
            appVersion = systemRepository.getAppVersion().run { "$name - $code" },
            timestamp = dateManager.getCurrentDateString(),
            itemViews = itemViewsDaoProvider.getItemsList.joinToString(),
            contentPlaylist = contentPlaylistDaoProvider.getAllContentPlaylists?.joinToString(),
            audioItemsMedia = audioItemsMediaDaoProvider.getAllAudioItems.joinToString(),
            medias = mediaDaoProvider.getAllMedias.joinToString(),
            versions = versionsDaoProvider.getAllVersions.joinToString(),
            mediaReduxState = mediaReduxProvider.getMediaState,
            audioPlayerReduxState = audioPlayerReduxProvider.audioPlayerState,
            contentPlaylistReduxState = contentPlaylistReduxProvider.getContentPlaylistState,
            lifecycleReduxState = lifecycleReduxProvider.getLifecycleState,
            storageReduxState = storageReduxProvider.getStorageState,
            navigationReduxState = navigationReduxProvider.getGetNavigationState(),
            permissionsReduxState = permissionsReduxProvider.getPermissionsState,
            screenReduxState = screenReduxProvider.getScreenState,
            playerReduxState = playerReduxProvider.getPlayerState,
            authenticationReduxState = authenticationReduxProvider.getAuthenticationState
        )
    }
}
