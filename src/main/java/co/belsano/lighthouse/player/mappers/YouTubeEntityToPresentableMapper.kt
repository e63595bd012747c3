/*
 * Maps a stored YouTube record to a YouTubeViewPresentable. It scales the geometry from the
 * original item container into the resized one with the caller's adjustViewIntoContainer, and keys
 * the view by the video id read from its url.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.persistence.YouTubeEntity
import co.belsano.lighthouse.player.views.YouTubeViewPresentable
import co.belsano.lighthouse.util.YouTubeIdentifiable

/**
 * The extractor defaults to YouTubeIdentifiable::getVideoId; passing another function changes only
 * how the id is read from url.
 */
fun YouTubeEntity.toYouTubeViewPresentable(
    itemSize: PositionSize,
    itemResize: PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize,
    extractVideoIdentifier: (url: String) -> String? = YouTubeIdentifiable::getVideoId,
): YouTubeViewPresentable {
    val sizePosition =
        adjustViewIntoContainer(
            ViewIntoContainer(
                newContainerWidth = itemResize.width,
                newContainerHeight = itemResize.height,
                originalContainerWidth = itemSize.width,
                originalContainerHeight = itemSize.height,
                viewX = this.x ?: 0f,
                viewY = this.y ?: 0f,
                viewWidth = this.width ?: itemSize.width,
                viewHeight = this.height ?: itemSize.height
            )
        )
    val z = this.z
    val volume = this.volume
    // When no id can be extracted, the id becomes an empty string. Sizes are truncated to Int, and
    // unset z and volume become 0.
    return YouTubeViewPresentable(
        id = extractVideoIdentifier(this.url).orEmpty(),
        x = sizePosition.x,
        y = sizePosition.y,
        z = z ?: 0,
        width = sizePosition.width.toInt(),
        height = sizePosition.height.toInt(),
        volume = volume ?: 0
    )
}
