/*
 * Deletes stored audio channels that are neither the default playlist nor a scheduled playlist.
 * Each authentication signal starts watching the scheduled playlist ids. Each id list from that
 * watch becomes the set of leftover channels, which are deleted one at a time, and a new
 * authentication signal replaces the earlier watch.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AudioChannelItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DefaultAudioPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAudioContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider

import io.reactivex.rxjava3.core.Observable

class SetEmptyScheduledAudioPlaylistUseCase(
    private val audioChannelItemsMediaDaoProvider: AudioChannelItemsMediaDaoProvider,
    private val defaultAudioPlaylistDaoProvider: DefaultAudioPlaylistDaoProvider,
    private val scheduledAudioContentPlaylistDaoProvider: ScheduledAudioContentPlaylistDaoProvider,
    internal val authenticationReduxProvider: AuthenticationReduxProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .let { getWatchScheduledAudioContentPlaylistIds(it) }
            .let { getGetAudioPlaylist(it) }
            .let { getDeletePlaylistAndItems(it) }

    /**
     * takeWhile checks the flag only when a new id list arrives. After logout the watch therefore
     * ends at its next emission, and that list is not passed on.
     */
    private fun getWatchScheduledAudioContentPlaylistIds(watchScheduledAudioContentPlaylistIds: Observable<Unit>): Observable<List<Int>> =
        watchScheduledAudioContentPlaylistIds
            .switchMap {
                // Watch only while the user stays authenticated
                scheduledAudioContentPlaylistDaoProvider.watchScheduledAudioPlaylistIds
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
            }

    /**
     * Example: channels [1, 2, 3] with default 1 and scheduled [3] give [2], and an empty result
     * deletes nothing.
     */
    private fun getGetAudioPlaylist(getAudioPlaylist: Observable<List<Int>>): Observable<List<Int>> =
        getAudioPlaylist
            .map { idsScheduledAudioPlaylist ->
                val idsAudioChannels = audioChannelItemsMediaDaoProvider.getIdsAudioChannels
                val idDefaultAudioPlaylist = defaultAudioPlaylistDaoProvider.getIdDefaultAudioPlaylist
                idsAudioChannels
                    .filter { it != idDefaultAudioPlaylist }
                    .filter { idsScheduledAudioPlaylist.contains(it).not() }
            }

    /**
     * concatMapSingle waits for each delete to finish before starting the next, so deletes never
     * overlap, and an error from one of them ends the stream.
     */
    private fun getDeletePlaylistAndItems(deletePlaylistAndItems: Observable<List<Int>>): Observable<Unit> =
        deletePlaylistAndItems
            .flatMapIterable { list -> list }
            .concatMapSingle {
                audioChannelItemsMediaDaoProvider.deleteAudioChannelAndItems(it)
            }
}
