/*
 * Declares storage for a content playlist together with its item views, media, container template
 * and menu template. One call writes all of these parts and signals completion through a Single,
 * and the delete call takes the ids of the same parts. Playlist reads are blocking and nullable,
 * while the background colour, active-items flag and volume arrive as Observable streams.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ContentPlaylistItemsEntity
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.Unit

interface PlaylistItemsViewsDaoProvider {
    /**
     * Every argument except the playlist may be null, so a playlist can be written without items,
     * media or templates.
     */
    fun insertContentChannel(
        channel: ContentPlaylistEntity,
        items: List<ItemViewsEntity>?,
        media: List<MediaEntity>?,
        template: ContainerTemplateViewsEntity?,
        menuTemplate: MenuTemplateViewsEntity?
    ): Single<Unit>

    fun getCurrentContentPlaylist(): ContentPlaylistItemsEntity?
    fun getContentPlaylistById(playlistId: String): ContentPlaylistItemsEntity?

    val watchChannelBackgroundColor: Observable<String>
    val watchHaveActiveItems: Observable<Boolean>
    val watchChannelContentVolume: Observable<Int>

    /**
     * Takes ids rather than entities: item ids are Int, media slider ids are String, and each list
     * or template id may be null.
     */
    fun deleteContentChannel(
        playlistId: String,
        itemIds: List<Int>?,
        menuTemplateId: Int?,
        parentTemplateId: Int?,
        mediaSlidersId: List<String>?
    )
}
