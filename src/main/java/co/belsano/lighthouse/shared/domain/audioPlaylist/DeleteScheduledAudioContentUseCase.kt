/*
 * Watches the scheduled-audio deletion flag in the audio playlist redux state and runs three steps
 * in a fixed order for each true value. First it deletes the scheduled audio playlists through the
 * DAO provider, then it writes a ScheduleAudioContent version of "0.0", and finally it tells the
 * redux state that saving is complete. The last two steps only run once the delete Single has
 * emitted.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAudioContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlaylistReduxProvider
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

/**
 * Runs whenever the scheduled audio deletion flag turns true ("0.0" version), clearing the
 * scheduled audio playlists and then reporting completion. The channels left without a schedule
 * are pruned by SetEmptyScheduledAudioPlaylistUseCase.
 */
class DeleteScheduledAudioContentUseCase(
    private val audioPlaylistReduxProvider: AudioPlaylistReduxProvider,
    private val scheduledAudioContentPlaylistDaoProvider: ScheduledAudioContentPlaylistDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<Unit>() {

    /**
     * Every false from the flag watch is dropped by filterTrue, and each true starts one full
     * deletion pass.
     */
    override val pipeline: Observable<Unit> get() =
        audioPlaylistReduxProvider.watchScheduledAudioContentDeletionInProgress
            .filterTrue()
            .getDeleteScheduledAudioPlaylist()
            .getRestoreVersion()
            .getInformAppState()

    private fun Observable<Unit>.getDeleteScheduledAudioPlaylist(): Observable<Unit> =
        switchMapSingle {
            log.d("🔎📢 Scheduled audio content is empty. Deleting scheduled audio playlists...")
            // switchMapSingle disposes a delete that is still running when another true arrives.
            // An error from this Single goes downstream before the version and completion steps
            // run.
            scheduledAudioContentPlaylistDaoProvider.deleteScheduledAudioPlaylist()
        }

    /**
     * Called for the same emission before the completion step, once the delete has emitted.
     */
    private fun Observable<Unit>.getRestoreVersion(): Observable<Unit> =
        doOnNext { versionsDaoProvider.insertVersion(VersionsEntity(VersionsEntity.Type.ScheduleAudioContent, "0.0")) }

    /**
     * Runs last in each pass, after both the delete and the version insert call.
     */
    private fun Observable<Unit>.getInformAppState(): Observable<Unit> =
        doOnNext { audioPlaylistReduxProvider.completeScheduledAudioContentSaving() }
}
