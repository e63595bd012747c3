/*
 * Wraps the playlist views DAO for Rx callers: the insert is deferred into a Single, while the
 * delete and the lookups run directly on the calling thread. Each stream field is built once when
 * the provider is constructed. It is moved to the computation scheduler, has consecutive repeats
 * dropped and is shared through replayAutoConnect. The insert hands the playlist, its items, media
 * and both templates to the DAO in one call.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ContentPlaylistItemsEntity
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity
import co.belsano.lighthouse.shared.persistence.database.dao.ContentPlaylistItemsViewsDao
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class DefaultPlaylistItemsViewsDaoProvider(
    private val contentPlaylistItemsViewsDao: ContentPlaylistItemsViewsDao
) : PlaylistItemsViewsDaoProvider {

    override fun insertContentChannel(
        channel: ContentPlaylistEntity,
        items: List<ItemViewsEntity>?,
        media: List<MediaEntity>?,
        template: ContainerTemplateViewsEntity?,
        menuTemplate: MenuTemplateViewsEntity?
    ): Single<Unit> {
        // Nothing is written until the Single is subscribed, and each subscription repeats the
        // insert; a DAO exception reaches the subscriber as an error.
        return Single.fromCallable {
            contentPlaylistItemsViewsDao
                .insertNew(
                    channel,
                    items,
                    media,
                    template,
                    menuTemplate
                )
        }
    }

  /**
   * Unlike the insert, the delete runs at once on the calling thread, and any exception is thrown
   * straight to the caller.
   */
  override fun deleteContentChannel(
    playlistId: String,
    itemIds: List<Int>?,
    menuTemplateId: Int?,
    parentTemplateId: Int?,
    mediaSlidersId: List<String>?
  ) {
      contentPlaylistItemsViewsDao.deleteContentPlaylistAndItems(
        playlistId, itemIds, menuTemplateId, parentTemplateId, mediaSlidersId
      )
  }

    /**
     * Only the first playlist in the emitted list is checked. An empty list, a null item list or
     * an empty item list all map to false, while items flagged false and null give true.
     * distinctUntilChanged stops a repeated answer from emitting again.
     */
    override val watchHaveActiveItems: Observable<Boolean> =
        contentPlaylistItemsViewsDao
            .getContentPlaylistItems()
            .subscribeOnComputationThread()
            .map { entity ->
                // An item without a play flag counts as active
                entity.firstOrNull()
                    ?.items
                    ?.any { it.play != false }
                    ?: false
            }
            .distinctUntilChanged()
            .toObservable()
            .replayAutoConnect()

    override fun getCurrentContentPlaylist(): ContentPlaylistItemsEntity? {
        return contentPlaylistItemsViewsDao
          .getCurrentContentPlaylistItems()
    }

    override fun getContentPlaylistById(playlistId: String): ContentPlaylistItemsEntity? {
        return contentPlaylistItemsViewsDao
          .getContentPlaylistById(playlistId)
    }

  /**
   * The volume and background colour streams drop only consecutive equal values, so a value that
   * comes back after a change is emitted again.
   */
  override val watchChannelContentVolume: Observable<Int> =
    contentPlaylistItemsViewsDao
      .getContentPlaylistVolume()
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .toObservable()
      .replayAutoConnect()

  override val watchChannelBackgroundColor: Observable<String> =
    contentPlaylistItemsViewsDao
      .getContentPlaylistBackgroundColor()
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .toObservable()
      .replayAutoConnect()
}
