/*
 * Room DAO that replaces the stored content playlist with a new one and reads it back. insertNew
 * runs as one transaction in a fixed order: it deletes the old playlist row, its items and the
 * view rows keyed by the incoming item, menu-template and parent-template ids, then inserts the
 * playlist, media, items with their views, the container template and finally the menu template.
 * Every insert uses REPLACE, so a row whose key already exists is overwritten instead of failing.
 * Reads of content_playlist come either as Flowable streams, which Room re-emits whenever the
 * table changes, or as blocking nullable lookups.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.ChannelContainerEntity
import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ContentPlaylistItemsEntity
import co.belsano.lighthouse.model.persistence.ImageEntity
import co.belsano.lighthouse.model.persistence.ItemEntity
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.model.persistence.LabelEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MediaSliderElementEntity
import co.belsano.lighthouse.model.persistence.MediaSliderEntity
import co.belsano.lighthouse.model.persistence.MediaSliderItemViewsEntity
import co.belsano.lighthouse.model.persistence.MenuEntity
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.VideoEntity
import co.belsano.lighthouse.model.persistence.WebViewEntity
import co.belsano.lighthouse.model.persistence.YouTubeEntity
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ContentPlaylistItemsViewsDao {

    /**
     * The query has no WHERE clause, so with several playlist rows only the first result is
     * emitted; a Room Flowable of a single value emits nothing while the table is empty.
     */
    @Transaction
    @Query("SELECT background_color FROM content_playlist")
    fun getContentPlaylistBackgroundColor(): Flowable<String>

    /**
     * Same shape as the background colour read: first row's volume only, and no emission on an
     * empty table.
     */
    @Transaction
    @Query("SELECT volume FROM content_playlist")
    fun getContentPlaylistVolume(): Flowable<Int>

    /**
     * Blocking lookup, so it must run off the main thread under Room's default settings; it
     * returns null when no row has that playlist_id.
     */
    @Transaction
    @Query("SELECT * FROM content_playlist WHERE playlist_id = :playlistId")
    fun getContentPlaylistById(playlistId: String): ContentPlaylistItemsEntity?

    @Transaction
    @Query("SELECT * FROM content_playlist")
    fun getContentPlaylistItems(): Flowable<List<ContentPlaylistItemsEntity>>

    /**
     * Returns the first row of the unfiltered table, or null when it is empty; insertNew only
     * deletes rows with the incoming playlist id, so rows with other ids can remain.
     */
    @Transaction
    @Query("SELECT * FROM content_playlist")
    fun getCurrentContentPlaylistItems(): ContentPlaylistItemsEntity?

    /**
     * Algorithm notes:
     * - Stage 1: delete old data from table content_playlist, table items and template view
     * - Stage 2: insert new data from playlist
     * - Stage 3: insert new media and item views
     * - Stage 4: insert new data from template
     * - Stage 5: insert new menu data
     */
    @Transaction
    fun insertNew(
        contentPlaylistEntity: ContentPlaylistEntity,
        items: List<ItemViewsEntity>?,
        media: List<MediaEntity>?,
        template: ContainerTemplateViewsEntity?,
        menuTemplate: MenuTemplateViewsEntity?
    ) {
        // stage 1
        deleteContentPlaylistAndItems(
            playlistId = contentPlaylistEntity.playlistId,
            itemIds = items?.map { it.itemEntity.itemId },
            menuTemplateId = menuTemplate?.menuEntity?.menuTemplateId,
            parentTemplateId = template?.container?.parentTemplateId,
            mediaSlidersId =  items?.mapNotNull { it.mediaSliders }?.flatten()?.map { it.mediaSliderEntity.id }
        )

        // stage 2
        insertContentPlaylist(contentPlaylistEntity)

        // stage 3
        media?.let { insertMedia(it) }
        // Item rows are written before their view rows, and a null list skips both steps.
        items?.let {
            insertContentPlaylistItems(it)
            insertItemViews(it)
        }

        // stage 4
        template?.let { insertTemplateViews(it) }

        // stage 5
        menuTemplate?.let { insertMenuTemplateView(it) }
    }

    /**
     * Adds items and their views without deleting anything first; rows with matching keys are
     * overwritten through REPLACE, and null does nothing.
     */
    @Transaction
    fun insertNew(items: List<ItemViewsEntity>?) {
        if (items != null) {
            insertContentPlaylistItems(items)
            insertItemViews(items)
        }
    }

    /**
     * Template views live in the same item_* tables as item views, so the menu template id and
     * parent template id are passed as item_id values to the same delete queries. Called from
     * insertNew, this joins the outer transaction.
     */
    @Transaction
    fun deleteContentPlaylistAndItems(
        playlistId: String,
        itemIds: List<Int>?,
        menuTemplateId: Int?,
        parentTemplateId: Int?,
        mediaSlidersId: List<String>?
    ) {
        // Each item's view rows are removed by item id before the item rows themselves; a null
        // list skips this block.
        itemIds?.let {
            deleteImages(it)
            deleteVideos(it)
            deleteWebViews(it)
            deleteLabels(it)
            deleteMediaSlider(it)
            deleteYouTubeViews(it)
        }

        // Only rows whose playlist_id equals the given id are removed.
        deleteItems(playlistId)
        deleteContentPlaylist(playlistId)

        // Deletes the menu template row and every view row whose item_id equals the menu template
        // id.
        menuTemplateId?.let {
            deleteMenuTemplate(it)
            deleteImages(listOf(it))
            deleteVideos(listOf(it))
            deleteWebViews(listOf(it))
            deleteLabels(listOf(it))
            deleteMediaSlider(listOf(it))
            deleteYouTubeViews(listOf(it))

        }

        // Deletes the channel container by parent template id and every view row stored under that
        // same id.
        parentTemplateId?.let {
            deleteChannelContainer(it)
            deleteImages(listOf(it))
            deleteVideos(listOf(it))
            deleteWebViews(listOf(it))
            deleteLabels(listOf(it))
            deleteMediaSlider(listOf(it))
            deleteYouTubeViews(listOf(it))
        }

        // insertNew builds this list by flattening the sliders of all items, e.g. one item with
        // sliders "a" and "b" and another with "c" gives ["a", "b", "c"].
        mediaSlidersId?.let {
            deleteMediaSliderElementEntities(it)
        }
    }

    @Query("DELETE FROM content_playlist WHERE playlist_id = :playlistId")
    fun deleteContentPlaylist(playlistId: String)

    @Query("DELETE FROM items WHERE playlist_id = :playlistId")
    fun deleteItems(playlistId: String)

    /**
     * Room expands the list into one bound parameter per element, e.g. [3, 7] becomes IN (?, ?).
     */
    @Query("DELETE FROM item_images where item_id IN (:itemId)")
    fun deleteImages(itemId: List<Int>)

    @Query("DELETE FROM item_videos where item_id IN (:itemId)")
    fun deleteVideos(itemId: List<Int>)

    @Query("DELETE FROM item_web_view where item_id IN (:itemId)")
    fun deleteWebViews(itemId: List<Int>)

    @Query("DELETE FROM item_labels where item_id IN (:itemId)")
    fun deleteLabels(itemId: List<Int>)

    @Query("DELETE FROM item_media_slider WHERE item_id IN (:itemId)")
    fun deleteMediaSlider(itemId: List<Int>)

    @Query("DELETE FROM item_youtube_videos where item_id IN (:itemId)")
    fun deleteYouTubeViews(itemId: List<Int>)

    @Query("DELETE FROM item_media_slider_element WHERE id_media_slider_element IN (:id)")
    fun deleteMediaSliderElementEntities(id: List<String>)

    @Query("DELETE FROM menu_template WHERE menu_template_id = :menuTemplateId")
    fun deleteMenuTemplate(menuTemplateId: Int)

    @Query("DELETE FROM channel_container WHERE parent_template_id = :parentTemplateId")
    fun deleteChannelContainer(parentTemplateId: Int)

    /**
     * With REPLACE, a conflicting row is deleted and the new one inserted; the returned row ids
     * follow the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMedia(mediaList: List<MediaEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContentPlaylist(contentPlaylist: ContentPlaylistEntity): Long

    /**
     * Removes every media row of the given type in one statement.
     */
    @Query("DELETE FROM media WHERE media_type = :mediaType")
    fun deleteMedia(mediaType: MediaEntity.MediaType)

    /**
     * Inserts only the bare ItemEntity of each item; its view rows are written separately by
     * insertItemViews.
     */
    private fun insertContentPlaylistItems(
        items: List<ItemViewsEntity>
    ) {
        val playlistItems = items.map { it.itemEntity }
        insertItems(playlistItems)
    }

    /**
     * Inserts per item rather than in one batch, so each non-null view list costs one insert call;
     * images, videos and labels are unwrapped to their entities first, while web views and YouTube
     * videos are inserted as they are.
     */
    private fun insertItemViews(items: List<ItemViewsEntity>) {
        items.forEach { itemViews ->
            itemViews.images?.map { it.imageEntity }?.let {
                insertImages(it)
            }

            itemViews.videos?.map { it.videoEntity }?.let {
                insertVideos(it)
            }

            itemViews.webViews?.let {
                insertWebViews(it)
            }

            itemViews.labels?.map { it.labelEntity }?.let {
                insertLabels(it)
            }

            itemViews.mediaSliders?.let {
                insertMediaSlider(it)
            }

            itemViews.youTubeVideos?.let {
                insertYouTubeVideosEntity(it)
            }
        }
    }

    /**
     * Writes the same six kinds of view rows as an item, then the channel container row last.
     */
    private fun insertTemplateViews(containerTemplateViewsEntity: ContainerTemplateViewsEntity) {
        containerTemplateViewsEntity.images?.map { it.imageEntity }?.let {
            insertImages(it)
        }

        containerTemplateViewsEntity.videos?.map { it.videoEntity }?.let {
            insertVideos(it)
        }

        containerTemplateViewsEntity.webViews?.let {
            insertWebViews(it)
        }

        containerTemplateViewsEntity.labels?.map { it.labelEntity }?.let {
            insertLabels(it)
        }

        containerTemplateViewsEntity.mediaSliders?.let {
            insertMediaSlider(it)
        }

        containerTemplateViewsEntity.youTubeVideos?.let {
            insertYouTubeVideosEntity(it)
        }

        insertChannelContainer(containerTemplateViewsEntity.container)
    }

    /**
     * Mirrors insertTemplateViews, but finishes with the menu entity instead of a channel
     * container.
     */
    private fun insertMenuTemplateView(menuTemplateViewsEntity: MenuTemplateViewsEntity) {
        menuTemplateViewsEntity.images?.map { it.imageEntity }?.let {
            insertImages(it)
        }

        menuTemplateViewsEntity.videos?.map { it.videoEntity }?.let {
            insertVideos(it)
        }

        menuTemplateViewsEntity.webViews?.let {
            insertWebViews(it)
        }

        menuTemplateViewsEntity.labels?.map { it.labelEntity }?.let {
            insertLabels(it)
        }

        menuTemplateViewsEntity.mediaSliders?.let {
            insertMediaSlider(it)
        }

        menuTemplateViewsEntity.youTubeVideos?.let {
            insertYouTubeVideosEntity(it)
        }

        insertMenuTemplateEntity(menuTemplateViewsEntity.menuEntity)
    }

    /**
     * Element lists of all sliders are flattened into one batch, e.g. two sliders with 2 and 3
     * elements give 2 slider rows and 5 element rows; sliders are inserted before their elements.
     */
    private fun insertMediaSlider(mediaSliderItemViewsEntities: List<MediaSliderItemViewsEntity>) {
        val mediaSliderEntities = mediaSliderItemViewsEntities.map { it.mediaSliderEntity }
        val mediaSliderElementEntities =
            mediaSliderItemViewsEntities.flatMap { item ->
                item.mediaSliderElementMediasEntity.map { it.mediaSliderElementEntity }
            }

        insertMediaSliders(mediaSliderEntities)
        insertMediaSliderElementEntity(mediaSliderElementEntities)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItems(items: List<ItemEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertImages(images: List<ImageEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideos(videos: List<VideoEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWebViews(webViews: List<WebViewEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLabels(labels: List<LabelEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMediaSliders(mediaSliders: List<MediaSliderEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMediaSliderElementEntity(mediaSliderElementEntity: List<MediaSliderElementEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChannelContainer(channelContainer: ChannelContainerEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertYouTubeVideosEntity(youTubeEntityVideos: List<YouTubeEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMenuTemplateEntity(menuEntity: MenuEntity): Long
}
