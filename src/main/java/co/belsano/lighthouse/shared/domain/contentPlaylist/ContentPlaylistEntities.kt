/*
 * Bundles one stored content playlist with its optional container and menu template views, its
 * media list, and optional item views. `items` defaults to null, so callers building one without
 * item views may omit it.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity

data class ContentPlaylistEntities(
    val contentPlaylist: ContentPlaylistEntity,
    val parentTemplate: ContainerTemplateViewsEntity?,
    val menuTemplate: MenuTemplateViewsEntity?,
    val media: List<MediaEntity>,
    val items: List<ItemViewsEntity>? = null
)
