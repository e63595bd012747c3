/*
 * Marks each locally scheduled audio playlist as either up to date or needing a content request,
 * then saves those statuses. While the user is authenticated, each emission of the scheduled list
 * is paired with one snapshot of the stored playlist versions. Each entry gets a status from that
 * comparison. The updated list is then written back through the DAO and emitted.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.model.persistence.AudioPlaylistVersion
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AudioChannelItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAudioContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterNotEmpty

import io.reactivex.rxjava3.core.Observable

class CompareLocalAudioContentPlaylistVersionUseCase(private val authenticationReduxProvider: AuthenticationReduxProvider,
                                                     private val scheduledAudioContentPlaylistDaoProvider: ScheduledAudioContentPlaylistDaoProvider,
                                                     private val audioChannelItemsMediaDaoProvider: AudioChannelItemsMediaDaoProvider) : UseCase<List<ScheduledAudioContentPlaylistEntity>>() {

  override val pipeline: Observable<List<ScheduledAudioContentPlaylistEntity>>
    get() =
      informAppState(
        compareDefaultAndScheduledAudioPlaylistVersion(
          watchRemoteAudioPlaylist(
            watchScheduledAudioPlaylist(
              authenticationReduxProvider.watchIsAuthenticated
            )
          )
        )
      )

  private fun watchScheduledAudioPlaylist(watchScheduledAudioPlaylist: Observable<Unit>): Observable<List<ScheduledAudioContentPlaylistEntity>> =
    watchScheduledAudioPlaylist
      .switchMap {
        // Ends at the first list emitted after logout; a later authentication emission starts it
        // again.
        scheduledAudioContentPlaylistDaoProvider.watchScheduledAudioContentPlaylist
          .takeWhile { authenticationReduxProvider.isAuthenticated }
      }

  /**
   * Pairs each scheduled list with only the first stored-versions emission, so later version
   * changes alone do not rerun the comparison; a new scheduled list does.
   */
  private fun watchRemoteAudioPlaylist(watchRemoteAudioPlaylist: Observable<List<ScheduledAudioContentPlaylistEntity>>): Observable<Pair<List<ScheduledAudioContentPlaylistEntity>, List<AudioPlaylistVersion>>> =
    watchRemoteAudioPlaylist
      .switchMap { scheduledAudioContentPlaylist ->
        audioChannelItemsMediaDaoProvider.watchAudioPlaylistAndVersion
          .map { audioPlaylistVersion ->
            scheduledAudioContentPlaylist to audioPlaylistVersion
          }
        .take(1) }

  private fun compareDefaultAndScheduledAudioPlaylistVersion(compareDefaultAndScheduledAudioPlaylistVersion: Observable<Pair<List<ScheduledAudioContentPlaylistEntity>, List<AudioPlaylistVersion>>>) =
    compareDefaultAndScheduledAudioPlaylistVersion
      .map { (selfAudioPlaylists, remoteAudioPlaylistVersions) ->
        selfAudioPlaylists.map { scheduledAudioContentPlaylistEntity ->
          val hasRemote = remoteAudioPlaylistVersions.any {
            // A match needs both the channel id and the version. For example, scheduled id A with
            // version 2 matches a stored A/2 and gets ContentUpdated, but against only A/1 it gets
            // PendingForRequestContent.
            it.audioChannelId == scheduledAudioContentPlaylistEntity.scheduledAudioPlaylistId
                && it.version == scheduledAudioContentPlaylistEntity.version
          }
          // Every entry receives a new status that replaces whatever it held before; the rest of
          // the entity is copied unchanged.
          scheduledAudioContentPlaylistEntity.copy(
            status = if (hasRemote) ScheduleStatus.ContentUpdated else ScheduleStatus.PendingForRequestContent
          )
        }
      }
      .filterNotEmpty()

  /**
   * switchMapSingle disposes a pending write when a newer list arrives; the written list itself is
   * emitted again once its update succeeds.
   */
  private fun informAppState(informAppState: Observable<List<ScheduledAudioContentPlaylistEntity>>) =
    informAppState
      .switchMapSingle { scheduleAudioPlaylist ->
        scheduledAudioContentPlaylistDaoProvider.updateStatusForMultiplePlaylists(scheduleAudioPlaylist)
                             .map { scheduleAudioPlaylist }
      }
}
