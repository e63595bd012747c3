/*
 * Turns a stored media slider into a presentable slider whose elements are images or videos. The
 * slider's box is first mapped from the original item size into the resized item through
 * adjustViewIntoContainer. Every element is then built against that same box, with one shared
 * volume, base path, stretch and decoder. Each element sits at 0,0 inside the slider.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.persistence.MediaSliderElementEntity
import co.belsano.lighthouse.model.persistence.MediaSliderElementMediasEntity
import co.belsano.lighthouse.model.persistence.MediaSliderItemViewsEntity
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.controls.image.ImageViewPresentable
import co.belsano.lighthouse.player.views.MediaItemListPresentable
import co.belsano.lighthouse.player.views.MediaSliderViewPresentable
import co.belsano.lighthouse.player.views.VideoViewPresentable
import co.belsano.lighthouse.player.views.ViewPresentable
import co.belsano.lighthouse.util.DefaultBitmapDecoder
import co.belsano.lighthouse.util.ImageAsset

/**
 * Returns null when mediaPath is null, and otherwise always returns a slider. A missing x or y
 * becomes 0, and a missing width or height becomes the whole item size, so a slider with no size
 * covers the item. bitmapDecoder can be swapped for another decoder.
 */
fun MediaSliderItemViewsEntity.toMediaSliderPresentable(
    mediaPath: String?,
    itemSize: PositionSize,
    itemResize: PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize,
    bitmapDecoder: (Int, Int, String, String?) -> ImageAsset = DefaultBitmapDecoder::decode
): MediaSliderViewPresentable? {
    // The check runs before any box is fitted or any image is decoded, so a null path costs no
    // work.
    if (mediaPath == null) return null

    // A missing volume defaults to 100, and that one value is passed to every video in the slider,
    // scaled to 0-1 as the video mapper does.
    val volume = mediaSliderEntity.volume ?: 100

    // The box is given in original item coordinates, and the result is in resized item
    // coordinates.
    val containerPositionSize = adjustViewIntoContainer(
        ViewIntoContainer(
            newContainerWidth = itemResize.width,
            newContainerHeight = itemResize.height,
            originalContainerWidth = itemSize.width,
            originalContainerHeight = itemSize.height,
            viewX = mediaSliderEntity.x ?: 0f,
            viewY = mediaSliderEntity.y ?: 0f,
            viewWidth = mediaSliderEntity.width ?: itemSize.width,
            viewHeight = mediaSliderEntity.height ?: itemSize.height
        )
    )

    // Every element gets the same fitted box, so each image or video is as large as the slider,
    // and map keeps the element order.
    val medias = mediaSliderElementMediasEntity.map {
        it.toViewPresentable(
            volume,
            mediaPath,
            containerPositionSize,
            mediaSliderEntity.stretch ?: Stretch.None,
            bitmapDecoder
        )
    }

    // Width and height are cut to whole numbers by toInt, so 399.7 becomes 399, while x and y stay
    // as floats. A missing z becomes 0.
    return MediaSliderViewPresentable(
        id = mediaSliderEntity.id,
        x = containerPositionSize.x,
        y = containerPositionSize.y,
        z = mediaSliderEntity.z ?: 0,
        width = containerPositionSize.width.toInt(),
        height = containerPositionSize.height.toInt(),
        itemsList = medias.toMutableList(),
        background = mediaSliderEntity.background,
        stretch = mediaSliderEntity.stretch ?: Stretch.None
    )

}

/**
 * Builds one slider element. The view is sized to positionSize and placed at 0,0, and the
 * element's type name and duration are kept next to it.
 */
fun MediaSliderElementMediasEntity.toViewPresentable(
    volume: Int,
    basePath: String,
    positionSize: PositionSize,
    stretch: Stretch,
    bitmapDecoder: (Int, Int, String, String?) -> ImageAsset = DefaultBitmapDecoder::decode
): MediaItemListPresentable {
    val elementType = mediaSliderElementEntity.type
    val duration = mediaSliderElementEntity.duration

    // Only Image becomes an image view. Every other element type falls to the else branch and
    // becomes a video.
    val view: ViewPresentable = when (elementType) {
        MediaSliderElementEntity.Type.Image -> {
            // The decoder gets the target width and height as integers, plus the file path
            // basePath/multimediaId, with null as the fourth argument.
            val asset = bitmapDecoder(
                positionSize.width.toInt(),
                positionSize.height.toInt(),
                "$basePath/${mediaEntity.multimediaId}",
                null
            )

            ImageViewPresentable(
                x = 0f,
                y = 0f,
                z = 0,
                width = positionSize.width.toInt(),
                height = positionSize.height.toInt(),
                asset = asset,
                background = null,
                stretch = stretch,
                interactiveInteraction = null
            )
        }
        else -> {
            // The id is the multimedia id, and the mime type comes from the stored extension.
            // Volume is scaled from 0-100 to 0-1, so 100 gives 1.0 and 50 gives 0.5. The video
            // always loops.
            VideoViewPresentable(
                id = mediaEntity.multimediaId,
                x = 0f,
                y = 0f,
                z = 0,
                width = positionSize.width.toInt(),
                height = positionSize.height.toInt(),
                volume = volume / 100f,
                loop = true,
                mediaPath = "$basePath/${mediaEntity.multimediaId}",
                background = null,
                stretch = stretch,
                mimeType = mediaEntity.extension,
                interactiveInteraction = null
            )
        }
    }

    // The type goes in as its enum name string, and the duration is passed through unchanged.
    return MediaItemListPresentable(elementType.name, duration, view)
}
