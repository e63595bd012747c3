/*
 * Clears the audio channel when a playlist deletion is flagged as in progress. Each true flag
 * value reads the stored default playlist id and deletes that channel and its items unless a
 * scheduled playlist also uses it. It then removes the default playlist record, stores an Audio
 * version of "0.0", reports NoChannel to the redux state and logs to Firebase.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.persistence.database.providers.AudioChannelItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DefaultAudioPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAudioContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.optional

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class SetEmptyAudioChannelUseCase(
    private val audioPlaylistReduxProvider: AudioPlaylistReduxProvider,
    private val audioChannelItemsMediaDaoProvider: AudioChannelItemsMediaDaoProvider,
    private val defaultAudioPlaylistDaoProvider: DefaultAudioPlaylistDaoProvider,
    private val scheduledAudioContentPlaylistDaoProvider: ScheduledAudioContentPlaylistDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
    private val firebaseProvider: FirebaseProvider
) : UseCase<Unit>() {

    /**
     * Each stage wraps the stream before it through let, so the side effects run in this order for
     * every trigger.
     */
    override val pipeline: Observable<Unit> get() =
        getWatchNoChannelAssigned()
            .let { getGetDefaultAudioPlaylist(it) }
            .let { getDeletePlaylistAndItems(it) }
            .let { getDeleteDefaultAudioPlaylist(it) }
            .let { getInformAppState(it) }

    /**
     * Only true values pass, so clearing the flag emits nothing, and each later true starts a new
     * run.
     */
    private fun getWatchNoChannelAssigned(): Observable<Unit> =
        audioPlaylistReduxProvider.watchAudioPlaylistDeletionInProgress
            .filterTrue()

    /**
     * With no default playlist stored (a deletion requested again once done), the id is empty, so
     * nothing is deleted, but the state is still reported and the deletion does not stay in
     * progress.
     */
    private fun getGetDefaultAudioPlaylist(getDefaultAudioPlaylist: Observable<Unit>): Observable<Optional<Int>> =
        getDefaultAudioPlaylist
            .map { defaultAudioPlaylistDaoProvider.getDefaultAudio?.playlistId.optional }

    /**
     * switchMapSingle drops a still-running delete if the flag fires again. A null id, or an id
     * still used by a scheduled playlist, skips the delete but still emits Unit, so the later
     * steps run. Example: default id 7 with scheduled ids [7, 9] keeps playlist 7, while [9] alone
     * deletes it.
     */
    private fun getDeletePlaylistAndItems(deletePlaylistAndItems: Observable<Optional<Int>>): Observable<Unit> =
        deletePlaylistAndItems
            .switchMapSingle { (playlistId) ->
                if (playlistId == null || scheduledAudioContentPlaylistDaoProvider.getScheduledAudioContentPlaylistIds.contains(playlistId)) {
                    log.d("\uD83D\uDCFB Deleting scheduled audio content playlist")
                    Single.just(Unit)
                } else {
                    log.d("\uD83D\uDCFB No scheduled audio content playlist to delete")
                    // Whatever this Single emits goes on to the next step, and an error from it
                    // ends the pipeline.
                    audioChannelItemsMediaDaoProvider.deleteAudioChannelAndItems(playlistId)
                }
            }

    /**
     * This runs after the channel delete, so the id was read before the record that holds it is
     * removed.
     */
    private fun getDeleteDefaultAudioPlaylist(deleteDefaultAudioPlaylist: Observable<Unit>): Observable<Unit> =
        deleteDefaultAudioPlaylist
            .doOnNext { defaultAudioPlaylistDaoProvider.deleteDefaultAudioPlaylist() }

    /**
     * The version row is written first, so NoChannel is reported and logged only after that write
     * on each emission.
     */
    private fun getInformAppState(informAppState: Observable<Unit>): Observable<Unit> =
        informAppState
            .doOnNext {
                VersionsEntity(
                    VersionsEntity.Type.Audio,
                    "0.0"
                ).run {
                    versionsDaoProvider.insertVersion(this)
                }
            }
            .doOnNext { audioPlaylistReduxProvider.completeAudioPlaylistSaving(ChannelStatus.NoChannel) }
            .doOnNext {
                firebaseProvider.log(Message.AudioChannelNoChannelAssigned)
            }
}
