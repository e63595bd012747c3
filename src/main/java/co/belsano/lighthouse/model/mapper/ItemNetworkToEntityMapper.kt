/*
 * Converts a network Item into persistence entities. toItemEntity checks the item's required
 * fields and copies its own values. toItemViewsEntity builds on that result and asks the item's
 * controls for each kind of child entity: images, videos, web views, labels, media sliders and
 * YouTube videos. Both functions return null instead of throwing when a required value is missing.
 * The same item id, media list and filtered interactions list are passed to each controls mapper
 * that takes them.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Interaction
import co.belsano.lighthouse.model.network.Item
import co.belsano.lighthouse.model.persistence.ItemEntity
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.model.persistence.converter.TransitionType

/**
 * Returns null when the item fails toItemEntity or has no controls, so callers must handle a
 * missing view bundle.
 */
fun Item.toItemViewsEntity(mediaList: List<MediaEntity>?): ItemViewsEntity? {
    val itemEntity = toItemEntity() ?: return null
    val controls = this.controls ?: return null

    val itemId = itemEntity.itemId
    // Null entries are dropped so the mappers get no null interactions; if the item has no
    // interactions at all, areas stays null rather than empty.
    val areas: List<Interaction>? = this.interactions?.filterNotNull()

    // The background uses the stretch already parsed into itemEntity, which is Stretch.None when
    // the item gave none.
    val backgroundImageEntity =
        controls.toBackgroundImageMediaEntity(itemId, mediaList, areas, itemEntity.stretch)

    // Images are joined in a fixed order: the background first (left out if null), then plain
    // images, then button images. A null list from either mapper adds nothing.
    return ItemViewsEntity(
        itemEntity = itemEntity,
        images = listOfNotNull(backgroundImageEntity) +
                (controls.toImageMediaEntities(itemId, mediaList, areas) ?: emptyList()) +
                (controls.toButtonImageMediaEntities(itemId, mediaList, areas) ?: emptyList()),
        videos = controls.toVideoMediaEntities(
            itemId = itemId,
            mediaList = mediaList,
            interactions = areas,
            isCustomItem = itemEntity.custom,
            itemVolume = itemEntity.volume
        ),
        webViews = controls.toWebViewEntities(itemId),
        labels = controls.toLabelMediaEntities(itemId, mediaList, areas),
        mediaSliders = controls.toMediaSliderMediaEntities(itemId, mediaList),
        youTubeVideos = controls.toYouTubeEntities(itemId)
    )
}

/**
 * Requires itemId, playlistId and a duration above zero; for example, a duration of 0 or -5 makes
 * the whole item map to null.
 */
fun Item.toItemEntity(): ItemEntity? {
    val itemId = this.itemId.takeIf { it != null } ?: return null
    val playlistId = this.playlistId.takeIf { it != null } ?: return null
    val duration = this.duration.takeIf { it != null && it > 0 } ?: return null

    return ItemEntity(
        itemId = itemId,
        playlistId = playlistId,
        campaignId = this.campaignId,
        backgroundColor = this.backgroundColor,
        description = this.description,
        duration = duration,
        home = this.home,
        order = this.order,
        play = this.play,
        stretch = this.stretch?.let { Stretch.fromString(name = it) } ?: Stretch.None,
        volume = this.volume,
        custom = this.custom,
        height = this.controls?.height?.toFloat(),
        width = this.controls?.width?.toFloat(),
        x = 0f,
        y = 0f,
        transition = this.transition?.let { transition -> TransitionType.fromString(transition) },
        playByMovement = this.playByMovement
    )
}
