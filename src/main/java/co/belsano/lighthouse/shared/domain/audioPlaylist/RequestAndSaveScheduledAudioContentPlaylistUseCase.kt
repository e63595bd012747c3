/*
 * Turns pending or failed audio playlist schedules into stored channel content while the redux
 * flag for scheduled audio content requests is true. The chain picks one schedule and fetches its
 * playlist, which it converts to a channel entity. It then fetches that channel's items, maps
 * items and media to persistence entities, inserts them and marks the schedule ContentUpdated. An
 * error from either network call marks the schedule Failed, and the watched schedule list is the
 * state that links one run to the next. Every stage uses switch operators, so a newer upstream
 * value cancels work still in flight for the previous one.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.model.mapper.toAudioChannelEntity
import co.belsano.lighthouse.model.mapper.toAudioItemMediaEntity
import co.belsano.lighthouse.model.mapper.toMediaEntity
import co.belsano.lighthouse.model.network.AudioPlaylist
import co.belsano.lighthouse.model.network.AudioItemsResponse
import co.belsano.lighthouse.model.persistence.AudioChannelEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AudioChannelItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DownloadScheduleDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAudioContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlaylistReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

class RequestAndSaveScheduledAudioContentPlaylistUseCase(
    private val audioPlaylistReduxProvider: AudioPlaylistReduxProvider,
    private val apiProvider: ApiProvider,
    private val scheduledAudioContentPlaylistDaoProvider: ScheduledAudioContentPlaylistDaoProvider,
    private val audioChannelItemsMediaDaoProvider: AudioChannelItemsMediaDaoProvider,
    private val downloadScheduleDaoProvider: DownloadScheduleDaoProvider
) : UseCase<Unit>(), ErrorHandler {

    /**
     * Each true emission of the flag restarts the chain through switchMap. False values are
     * filtered out, so they do not stop work already in progress.
     */
    override val pipeline get() =
        audioPlaylistReduxProvider
            .watchScheduledAudioContentIsRequestingInProgress
            .filterTrue()
            .getWatchPendingForRequestAudioContentPlaylist()
            .getRequestAudioPlaylist()
            .getMapAudioPlaylistEntities()
            .getRequestAudioItems()
            .getBuildAudioPlaylistEntities()
            .getUpdateAudioContent()
            .getUpdateStatus()

    /**
     * Because of distinctUntilChanged, an emitted list that yields a schedule equal to the last
     * one chosen does not start a second request.
     */
    private fun Observable<Unit>.getWatchPendingForRequestAudioContentPlaylist() =
        switchMap {
            // Handles one schedule at a time: the first Pending entry in list order, else the first Failed one.
            // Failed entries are retried here. A list with no such entry emits nothing.
            scheduledAudioContentPlaylistDaoProvider
                .watchPendingAndFailedAudioContentPlaylist
                .filterOptionalNotNull { scheduleContentPlaylist ->
                    scheduleContentPlaylist.find {
                        it.status == ScheduleStatus.PendingForRequestContent
                    } ?: scheduleContentPlaylist.find {
                        it.status == ScheduleStatus.Failed
                    }
                }
                .distinctUntilChanged()
        }

    /**
     * If another schedule is chosen before the response arrives, switchMapSingle drops the request
     * for the earlier one. The schedule's version travels with the playlist into the content built
     * later.
     */
    private fun Observable<ScheduledAudioContentPlaylistEntity>.getRequestAudioPlaylist() =
        switchMapSingle { schedule ->
            apiProvider
                .getAudioPlaylistById(schedule.scheduledAudioPlaylistId)
                .ignoreError {
                    // Marking the schedule Failed keeps it among the Pending and Failed entries,
                    // so the watcher can pick it up again. The empty callbacks discard both the
                    // update's result and its error.
                    scheduledAudioContentPlaylistDaoProvider.updateStatusForSinglePlaylist(
                        schedule.scheduledAudioPlaylistId,
                        ScheduleStatus.Failed
                    ).subscribe({ }, { })
                    log.d("\uD83D\uDD0E\uD83D\uDCE2 Error getting schedule audio content ${schedule.scheduledAudioPlaylistId}")
                }
                .map { Pair(schedule.version, it) }
        }

    /**
     * A playlist whose conversion returns null is dropped here, so its schedule keeps its current
     * status.
     */
    private fun Observable<Pair<String, AudioPlaylist>>.getMapAudioPlaylistEntities() =
        filterOptionalNotNull { (version, audioContent) ->
            audioContent.toAudioChannelEntity()?.let {
                Pair(version, it)
            }
        }

    private fun Observable<Pair<String, AudioChannelEntity>>.getRequestAudioItems() =
        switchMapSingle { (version, audioChannelEntity) ->
            apiProvider
                .getAudioItems(audioChannelEntity.audioChannelId)
                .ignoreError {
                    // On this failure path the status update is keyed by the channel's
                    // audioChannelId, not by the scheduledAudioPlaylistId used for the earlier
                    // request.
                    scheduledAudioContentPlaylistDaoProvider.updateStatusForSinglePlaylist(
                        audioChannelEntity.audioChannelId,
                        ScheduleStatus.Failed
                    ).subscribe({ }, { })
                    log.d("\uD83D\uDD0E\uD83C\uDF06 Error getting schedule audio content items")
                }
                .map { Triple(version, audioChannelEntity, it) }
        }

    /**
     * A null multimedia or items list stays null, and null entries and unmappable elements are
     * removed. For example, multimedia [a, null, b] where b maps to null gives a mediaList of one
     * entity.
     */
    private fun Observable<Triple<String, AudioChannelEntity, AudioItemsResponse>>.getBuildAudioPlaylistEntities() =
        map { (version, audioChannelEntity, networkAudioChannelItems) ->
            val mediaList = networkAudioChannelItems.multimedia?.filterNotNull()?.mapNotNull {
                it.toMediaEntity(
                    mediaType = MediaEntity.MediaType.AudioPlaylist,
                    ifAnyDownloadSchedule = downloadScheduleDaoProvider.ifAnyDownloadSchedule
                )
            }

            val audioItems = networkAudioChannelItems.items?.filterNotNull()?.mapNotNull {
                // Every item mapper receives the whole mediaList, which is null when the response
                // had no multimedia.
                it.toAudioItemMediaEntity(
                    audioPlaylistId = audioChannelEntity.audioChannelId,
                    mediaList = mediaList
                )
            }

            AudioChannelContent(
                version = version,
                audioChannel = audioChannelEntity,
                audioItems = audioItems,
                mediaList = mediaList
            )
        }

    private fun Observable<AudioChannelContent>.getUpdateAudioContent() =
        switchMap { audioChannelContent ->
            log.d("\uD83D\uDE80\uD83D\uDCE2 Updating audio content ${audioChannelContent.audioChannel?.name}")
            // The value emitted by insertNew is replaced by the channel id. A null channel yields
            // no emission, so no status update follows.
            audioChannelItemsMediaDaoProvider.insertNew(
                audioChannel = audioChannelContent.audioChannel,
                audioItems = audioChannelContent.audioItems,
                mediaList = audioChannelContent.mediaList
            ).toObservable().filterOptionalNotNull {
                audioChannelContent.audioChannel?.audioChannelId
            }
        }

    /**
     * The id arriving here is the channel id from the insert stage. Setting ContentUpdated moves
     * that schedule out of Pending and Failed, so the watcher can choose the next entry.
     */
    private fun Observable<Int>.getUpdateStatus() =
        switchMapSingle { id ->
            scheduledAudioContentPlaylistDaoProvider.updateStatusForSinglePlaylist(
                id,
                ScheduleStatus.ContentUpdated
            )
        }
}
