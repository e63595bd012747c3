/*
 * Publishes the playable audio items of the current scheduled playlist to the audio player state,
 * but only while the user is authenticated and scheduled audio exists. The pipeline chains
 * Observable extension properties in order: an authentication trigger, a scheduled-audio existence
 * gate, a one-second ticker, playlist id resolution, loading and filtering of the playlist's
 * items, and finally a state update. Each switchMap stage drops its previous inner stream whenever
 * its upstream emits again.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.shared.device.AudioRepository
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.rotation.filterPlayableAudioItems
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.persistence.database.providers.AudioChannelItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AudioItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAudioContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.states.AudioItemInfo
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.optional
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

class ShouldPlayScheduledAudioCurrentPlaylistUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val dateManager: DateManager,
    private val scheduledAudioContentPlaylistDaoProvider: ScheduledAudioContentPlaylistDaoProvider,
    private val audioChannelItemsMediaDaoProvider: AudioChannelItemsMediaDaoProvider,
    private val audioItemsMediaDaoProvider: AudioItemsMediaDaoProvider,
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider,
    private val storageRepository: StorageRepository,
    private val audioRepository: AudioRepository,
    private val firebaseProvider: FirebaseProvider
) : UseCase<List<AudioItemInfo>>() {

    /**
     * The order matters: the ticker comes before id resolution so the date is checked again every
     * second, and the id de-duplication keeps the item loading from restarting on every tick.
     */
    override val pipeline: Observable<List<AudioItemInfo>>
        get() = authenticationReduxProvider
            .watchIsAuthenticated
            .getScheduledAudioContentPlaylist
            .periodicallyCheckAuthenticationStatus
            .getCurrentScheduledAudioContentPlaylistEntity
            .watchPlayableItems
            .informAppState

    private val Observable<Unit>.getScheduledAudioContentPlaylist: Observable<Unit>
        get() = this
            .switchMap {
                // Only true values pass filterTrue, so nothing further happens until scheduled
                // audio is reported to exist.
                scheduledAudioContentPlaylistDaoProvider
                    .watchIfScheduledAudioExist
                    .filterTrue()
            }

    private val Observable<Unit>.periodicallyCheckAuthenticationStatus: Observable<Unit>
        get() = this
            .switchMap {
                // The first tick comes one second after subscription. takeWhile completes the
                // ticker the first time either check fails, and it starts again only when an
                // upstream stage emits again.
                Observable
                    .interval(1, TimeUnit.SECONDS)
                    .toUnit()
                    .takeWhile {
                        authenticationReduxProvider.isAuthenticated &&
                        scheduledAudioContentPlaylistDaoProvider.isAnyScheduledAudioContentPlaylist()
                    }
            }

    private val Observable<Unit>.getCurrentScheduledAudioContentPlaylistEntity: Observable<Int>
        get() = this
            .map {
                // Falls back to the default playlist; clears the channel content when neither exists
                val playlistId = scheduledAudioContentPlaylistDaoProvider.getSchedulePlaylistIdByDate(dateManager.getCurrentDate())
                    ?: audioChannelItemsMediaDaoProvider.idDefaultAudioPlaylist
                // This runs on every tick while neither id exists. The empty value is dropped
                // below, so downstream keeps the last item list it received.
                if (playlistId == null) {
                    audioPlayerReduxProvider.clearChannelContent()
                }
                // Example: the ids 5, 5, null, 5 pass distinctUntilChanged as 5, empty and 5.
                // After the empty value is filtered out, 5 reaches downstream twice, and the item
                // watch restarts.
                playlistId.optional
            }
            .distinctUntilChanged()
            .filterOptionalNotNull()

    private val Observable<Int>.watchPlayableItems: Observable<List<AudioItemInfo>>
        get() = this
            .switchMap {
                // A new playlist id cancels the item watch for the previous id. Each list from the
                // DAO is filtered against the media path and each file's audio duration.
                audioItemsMediaDaoProvider
                    .getSortedItemList(it)
                    .distinctUntilChanged()
                    .filterOptionalNotNull { audioItemList ->
                        audioItemList.filterPlayableAudioItems(
                            storageRepository.getMediaPath(),
                            { path -> audioRepository.getAudioDuration(path) },
                            { mediaId ->
                                log.i("\uD83D\uDCFB Audio without duration $mediaId")
                                // Reports an item without a duration by its media id to the local
                                // log and to Firebase.
                                firebaseProvider.log(Message.AudioWithoutDuration)
                            }
                        )
                    }
                    .takeWhile {
                        // Ends this item watch after logout. The check runs only when a new list
                        // arrives.
                        authenticationReduxProvider.isAuthenticated
                    }
                    .filterOptionalNotNull { it }
            }

    private val Observable<List<AudioItemInfo>>.informAppState: Observable<List<AudioItemInfo>>
        get() = this
            .doOnNext {
                // Writes the active items to the player state before subscribers receive them.
                audioPlayerReduxProvider.updateActiveAudioItems(it)
            }
}
