/*
 * Watches scheduled content playlists, picks one to refresh, downloads its playlist definition and
 * content items from the API, and stores the result locally. Each selected schedule entry flows
 * through a chain of Rx stages: fetch the playlist, map it to persistence entities, fetch its
 * items, merge media and build item views, insert everything, then mark the entry ContentUpdated.
 * Failures at the fetch and mapping stages set the entry to Failed in the same DAO the selector
 * reads. The network and insert stages use switchMapSingle, so a newer selection disposes work
 * still in flight for an older one.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.mapper.toContainerTemplateViewsEntity
import co.belsano.lighthouse.model.mapper.toContentPlaylistEntity
import co.belsano.lighthouse.model.mapper.toItemViewsEntity
import co.belsano.lighthouse.model.mapper.toMediaEntity
import co.belsano.lighthouse.model.mapper.toMenuTemplateViewsEntity
import co.belsano.lighthouse.model.network.ContentItemsResponse
import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DownloadScheduleDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduleContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

class RequestAndSaveScheduleContentPlaylistUseCase(
    private val scheduleContentPlaylistDaoProvider: ScheduleContentPlaylistDaoProvider,
    private val apiProvider: ApiProvider,
    private val playlistItemsViewsDaoProvider: PlaylistItemsViewsDaoProvider,
    private val downloadScheduleDaoProvider: DownloadScheduleDaoProvider
) : UseCase<String>(), ErrorHandler {

    // Pending playlists take precedence; failed ones are retried otherwise
    private val watchPendingForRequestContentPlaylist =
        scheduleContentPlaylistDaoProvider.watchPendingAndFailedScheduleContentPlaylist
            .filterOptionalNotNull { scheduleContentPlaylists ->
                scheduleContentPlaylists
                    .firstOrNull { it.status == ScheduleStatus.PendingForRequestContent }
                    ?: scheduleContentPlaylists
                        .firstOrNull { it.status == ScheduleStatus.Failed }
            }
            .distinctUntilChanged()

    /**
     * Built in a getter, so each read assembles a new chain over the same shared watch observable.
     * The stage order is fixed because each function consumes the previous stage's output type.
     * The selector takes the first PendingForRequestContent entry, or else the first Failed one.
     * distinctUntilChanged then drops an entry that is equal to the one just emitted, so an
     * unchanged row is not fetched twice in a row.
     */
    override val pipeline: Observable<String> get() {
        return this.watchPendingForRequestContentPlaylist
            .let(::getRequestContentPlaylist)
            .let(::getMapContentPlaylistEntity)
            .let(::getRequestContentItems)
            .let(::getBuildContentPlaylistEntities)
            .let(::getUpdateContent)
            .let(::getUpdateScheduleStatus)
    }

    /**
     * Fetches the playlist for the selected entry's playlistId. switchMapSingle disposes an
     * unfinished request when a different entry is selected.
     */
    private fun getRequestContentPlaylist(source: Observable<ScheduleContentPlaylistEntity>):
        Observable<Pair<String, ContentPlaylist>> =
        source.switchMapSingle { scheduleContentPlaylistEntity ->
            this.apiProvider.getContentPlaylist(scheduleContentPlaylistEntity.playlistId)
                .ignoreError {
                    // The block handed to ignoreError marks the entry Failed and logs its id. A
                    // Failed entry can be picked again by the selector whenever no entry is
                    // pending.
                    this.scheduleContentPlaylistDaoProvider.updateStatus(
                        scheduleContentPlaylistEntity.playlistId, ScheduleStatus.Failed
                    )
                    log.d(
                        "\uD83D\uDD0E\uD83C\uDF06 Error getting schedule content " +
                            scheduleContentPlaylistEntity.playlistId
                    )
                }
                .map { contentPlaylist ->
                    // A playlist that cannot be mapped is marked Failed so other pending
                    // playlists can be selected.
                    if (contentPlaylist.toContentPlaylistEntity(
                            scheduleContentPlaylistEntity.version
                        ) == null
                    ) {
                        this.scheduleContentPlaylistDaoProvider.updateStatus(
                            scheduleContentPlaylistEntity.playlistId, ScheduleStatus.Failed
                        )
                    }
                    // The version travels with the response because the next stage needs it to
                    // rebuild the entity. The pair is emitted even when the mapping above returned
                    // null.
                    Pair(scheduleContentPlaylistEntity.version, contentPlaylist)
                }
        }

    /**
     * Repeats the toContentPlaylistEntity mapping. A null result yields null here, so a playlist
     * already marked Failed upstream goes no further.
     */
    private fun getMapContentPlaylistEntity(source: Observable<Pair<String, ContentPlaylist>>):
        Observable<ContentPlaylistEntities> =
        source.filterOptionalNotNull { pair ->
            pair.let { (version, contentPlaylist) ->
                contentPlaylist.toContentPlaylistEntity(version)?.let { contentPlaylistEntity ->
                    val containerMediaList = mutableListOf<MediaEntity>()

                    // Null multimedia entries are skipped by the safe call, and entries for which
                    // toMediaEntity returns null are dropped by mapNotNull.
                    contentPlaylist.multimedia?.let { multimedia ->
                        containerMediaList.addAll(multimedia.mapNotNull {
                            it?.toMediaEntity(
                                mediaType = MediaEntity.MediaType.ContentPlaylist,
                                ifAnyDownloadSchedule =
                                this.downloadScheduleDaoProvider.ifAnyDownloadSchedule
                            )
                        })
                    }

                    // Both template mappers receive the same container media list. That list is
                    // also kept as the bundle's media and is extended later with item media.
                    val parentTemplateEntity =
                        contentPlaylist.toContainerTemplateViewsEntity(containerMediaList)
                    val menuTemplateEntity =
                        contentPlaylist.toMenuTemplateViewsEntity(containerMediaList)

                    ContentPlaylistEntities(
                        contentPlaylist = contentPlaylistEntity,
                        parentTemplate = parentTemplateEntity,
                        menuTemplate = menuTemplateEntity,
                        media = containerMediaList
                    )
                }
            }
        }

    /**
     * The response type is nullable, so later stages must handle a missing items response.
     */
    private fun getRequestContentItems(source: Observable<ContentPlaylistEntities>):
        Observable<Pair<ContentPlaylistEntities, ContentItemsResponse?>> =
        source.switchMapSingle { contentPlaylistEntities ->
            val idPlaylist = contentPlaylistEntities.contentPlaylist.playlistId

            this.apiProvider.getContentItems(idPlaylist)
                .ignoreError {
                    // Marks the playlist Failed using the id taken from the mapped entity. The log
                    // line does not include the id.
                    this.scheduleContentPlaylistDaoProvider.updateStatus(
                        idPlaylist, ScheduleStatus.Failed
                    )
                    log.d("\uD83D\uDD0E\uD83C\uDF06 Error getting schedule content items")
                }.map { contentItems -> Pair(contentPlaylistEntities, contentItems) }
        }

    private fun getBuildContentPlaylistEntities(
        source: Observable<Pair<ContentPlaylistEntities, ContentItemsResponse?>>
    ): Observable<ContentPlaylistEntities> =
        source.map { (contentPlaylistEntities, contentItems) ->
            log.d(
                "\uD83D\uDD0E\uD83C\uDF06 New schedule content playlist '" +
                    contentPlaylistEntities.contentPlaylist.playlistId + " - " +
                    contentPlaylistEntities.contentPlaylist.name + "' is being saved..."
            )

            // A null response or null multimedia gives an empty list rather than null.
            val items = contentItems?.multimedia?.mapNotNull {
                it.toMediaEntity(
                    mediaType = MediaEntity.MediaType.ContentPlaylist,
                    ifAnyDownloadSchedule =
                    this.downloadScheduleDaoProvider.ifAnyDownloadSchedule
                )
            } ?: emptyList()

            // Container media come first, then item media. With 2 container and 3 item media
            // entries the list has 5, and item views are resolved against all of them.
            val multimedia = contentPlaylistEntities.media.plus(items)

            // Unlike media, items stay null when the response or its items list is null. Item
            // views whose mapping returns null are dropped.
            val contentItemsEntities = contentItems?.items?.mapNotNull { itemViews ->
                itemViews.toItemViewsEntity(multimedia)
            }

            ContentPlaylistEntities(
                contentPlaylist = contentPlaylistEntities.contentPlaylist,
                parentTemplate = contentPlaylistEntities.parentTemplate,
                menuTemplate = contentPlaylistEntities.menuTemplate,
                media = multimedia,
                items = contentItemsEntities
            )
        }

    /**
     * Writes the playlist, items, media and both templates in one insertContentChannel call. It
     * emits only the playlist id, and only once that Single succeeds.
     */
    private fun getUpdateContent(source: Observable<ContentPlaylistEntities>):
        Observable<String> = source.switchMapSingle { channelContent ->
            this.playlistItemsViewsDaoProvider.insertContentChannel(
                channel = channelContent.contentPlaylist,
                items = channelContent.items,
                media = channelContent.media,
                template = channelContent.parentTemplate,
                menuTemplate = channelContent.menuTemplate
            ).map { channelContent.contentPlaylist.playlistId }
        }

    /**
     * ContentUpdated is neither of the statuses the selector looks for, so a saved entry is no
     * longer picked once this status is stored.
     */
    private fun getUpdateScheduleStatus(source: Observable<String>): Observable<String> =
        source.doOnNext { idPlaylist ->
            this.scheduleContentPlaylistDaoProvider.updateStatus(
                idPlaylist, ScheduleStatus.ContentUpdated
            )
        }
}
