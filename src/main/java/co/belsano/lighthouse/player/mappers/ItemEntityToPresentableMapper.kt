/*
 * Turns a stored item and its child view entities into an ItemPresentable for the player, in two
 * variants: one for custom items and one for multimedia items. Both variants first have
 * adjustItemIntoContainer place the item inside the container. They then pass that placed position
 * and size to every child mapper, so the item must be placed before any child. A child list that
 * is null stays null in the result.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.ItemToContainer
import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.ItemPresentable
import co.belsano.lighthouse.player.TemplateType
import co.belsano.lighthouse.util.DefaultBitmapDecoder

/**
 * Custom-item variant: the item's stored size is the design frame its children were laid out in,
 * and positionSize is where that frame ends up, so each child mapper gets both and can rescale
 * from one to the other.
 */
fun ItemViewsEntity.toItemPresentable(
    mediaPath: String?,
    containerPositionSize: PositionSize,
    adjustItemIntoContainer: (ItemToContainer) -> PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize,
    isParentTemplate: Boolean,
    bitmapDecoder: DecodeBitmap = DefaultBitmapDecoder::decode,
): ItemPresentable {
    // This stored size does two jobs: it is the size asked of the container, and it is the
    // reference frame handed to every child mapper.
    val itemSize = itemEntity.toPositionSize()
    val itemToContainer = ItemToContainer(
        containerPositionSize,
        itemSize.width,
        itemSize.height,
        itemEntity.stretch ?: Stretch.None,
        isParentTemplate,
    )
    // The callback decides the final x, y, width and height, and an unset stretch is treated as
    // Stretch.None.
    val positionSize = adjustItemIntoContainer(itemToContainer)

    return ItemPresentable(
        id = itemEntity.itemId,
        x = positionSize.x,
        y = positionSize.y,
        width = positionSize.width.toInt(),
        height = positionSize.height.toInt(),
        backgroundColor = itemEntity.backgroundColor,
        stretch = itemEntity.stretch ?: Stretch.None,
        isCustom = true,
        templateType = TemplateType.Item,
        imageViews = images?.mapNotNull { imageEntity ->
            imageEntity.toImageViewPresentable(
                mediaPath,
                itemSize,
                positionSize,
                adjustViewIntoContainer,
                bitmapDecoder,
            )
        },
        videoViews = videos?.mapNotNull { videoEntity ->
            videoEntity.toVideoViewPresentable(
                mediaPath,
                itemSize,
                positionSize,
                adjustViewIntoContainer,
            )
        },
        webViews = webViews?.map { webViewEntity ->
            webViewEntity.toWebViewPresentable(itemSize, positionSize, adjustViewIntoContainer)
        },
        labelViews = labels?.map {
            it.toLabelViewPresentable(mediaPath, itemSize, positionSize, adjustViewIntoContainer)
        },
        youTubeViews = youTubeVideos?.map { youTubeVideoEntity ->
            youTubeVideoEntity.toYouTubeViewPresentable(
                itemSize,
                positionSize,
                adjustViewIntoContainer,
            )
        },
        mediaSliderViews = mediaSliders?.mapNotNull { mediaSlider ->
            mediaSlider.toMediaSliderPresentable(
                mediaPath,
                itemSize,
                positionSize,
                adjustViewIntoContainer,
                bitmapDecoder,
            )
        },
    )
}

/**
 * Multimedia variant: it takes no view-placement callback. Each image or video gets the item's
 * stretch and placed size directly, with no design frame to scale from.
 */
fun ItemViewsEntity.multimediaToItemPresentable(
    mediaPath: String?,
    containerPositionSize: PositionSize,
    adjustItemIntoContainer: (ItemToContainer) -> PositionSize,
    isParentTemplate: Boolean,
    bitmapDecoder: DecodeBitmap = DefaultBitmapDecoder::decode,
): ItemPresentable {
    // The first image's media is used before the first video's. If there is neither, both
    // dimensions come from the container.
    val mediaViewEntity = images?.firstOrNull()?.mediaEntity ?: videos?.firstOrNull()?.mediaEntity
    // Media dimensions are used when positive, otherwise the container's
    val itemWidth = mediaViewEntity?.width?.takeIf { it > 0 }?.toFloat()
        ?: containerPositionSize.width
    // For example, media of 1920x0 in a 1280x720 container gives an item size of 1920x720.
    val itemHeight = mediaViewEntity?.height?.takeIf { it > 0 }?.toFloat()
        ?: containerPositionSize.height
    val itemToContainer = ItemToContainer(
        containerPositionSize,
        itemWidth,
        itemHeight,
        itemEntity.stretch ?: Stretch.None,
        isParentTemplate,
    )
    val positionSize = adjustItemIntoContainer(itemToContainer)

    return ItemPresentable(
        id = itemEntity.itemId,
        x = positionSize.x,
        y = positionSize.y,
        width = positionSize.width.toInt(),
        height = positionSize.height.toInt(),
        backgroundColor = itemEntity.backgroundColor,
        stretch = itemEntity.stretch ?: Stretch.None,
        isCustom = false,
        templateType = TemplateType.Item,
        imageViews = images?.mapNotNull { imageEntity ->
            imageEntity.multimediaToImageViewPresentable(
                mediaPath,
                itemEntity.stretch ?: Stretch.None,
                positionSize,
                bitmapDecoder,
            )
        },
        videoViews = videos?.mapNotNull { videoEntity ->
            videoEntity.multimediaToVideoViewPresentable(
                mediaPath,
                itemEntity.stretch ?: Stretch.None,
                positionSize,
            )
        },
        webViews = null,
        labelViews = null,
        youTubeViews = null,
        mediaSliderViews = null,
    )
}
