/*
 * Turns a stored video media record into a VideoViewPresentable, or null when there is no media
 * path or linked media entity. The first mapper places the video inside a resized item by passing
 * its original geometry to the caller's adjustViewIntoContainer. The second spreads the video over
 * the whole resized item. Both scale volume to a fraction and build the path from the base path
 * and the multimedia id.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.mapper.toInteractiveInteraction
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.model.persistence.VideoMediaEntity
import co.belsano.lighthouse.player.views.VideoViewPresentable

/**
 * Geometry comes from the caller-supplied scaler, so the result depends on that function mapping
 * the view from the itemSize container into the itemResize container.
 */
fun VideoMediaEntity.toVideoViewPresentable(
    mediaPath: String?,
    itemSize: PositionSize,
    itemResize: PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize,
): VideoViewPresentable? = if (mediaPath == null || mediaEntity == null) {
    // Without a path or media entity there is nothing to play, so the caller gets null rather than
    // a partial view.
    null
} else {
    videoEntity.let { videoEntity ->
        val volume = videoEntity.volume?.toInt() ?: 0
        val sizePosition = adjustViewIntoContainer(
            ViewIntoContainer(
                newContainerWidth = itemResize.width,
                newContainerHeight = itemResize.height,
                originalContainerWidth = itemSize.width,
                originalContainerHeight = itemSize.height,
                viewX = videoEntity.x ?: 0f,
                viewY = videoEntity.y ?: 0f,
                viewWidth = videoEntity.width ?: itemSize.width,
                viewHeight = videoEntity.height ?: itemSize.height
            )
        )
        val z = videoEntity.z
        val loop = videoEntity.loop
        val stretch = videoEntity.stretch
        VideoViewPresentable(
            id = videoEntity.id,
            x = sizePosition.x,
            y = sizePosition.y,
            z = z ?: 0,
            width = sizePosition.width.toInt(),
            height = sizePosition.height.toInt(),
            volume = volume / 100f,
            loop = loop ?: false,
            mimeType = mediaEntity.type?.trim(),
            mediaPath = "$mediaPath/${mediaEntity.multimediaId}",
            background = videoEntity.background,
            stretch = stretch ?: Stretch.None,
            interactiveInteraction = videoEntity.interactionAction?.let { action ->
                action.toInteractiveInteraction(videoEntity.interactionValue)
            },
        )
    }
}

/**
 * Unlike toVideoViewPresentable, this ignores the stored x, y, width, height and stretch: the view
 * fills itemResize from (0, 0) and uses itemStretch.
 */
fun VideoMediaEntity.multimediaToVideoViewPresentable(
    mediaPath: String?,
    itemStretch: Stretch,
    itemResize: PositionSize
): VideoViewPresentable? = if (mediaPath == null || mediaEntity == null) {
    null
} else {
    videoEntity.let { videoEntity ->
        val volume = videoEntity.volume?.toInt() ?: 0
        val z = videoEntity.z
        val loop = videoEntity.loop
        VideoViewPresentable(
            id = videoEntity.id,
            x = 0f,
            y = 0f,
            z = z ?: 0,
            width = itemResize.width.toInt(),
            height = itemResize.height.toInt(),
            volume = volume / 100f,
            loop = loop ?: false,
            mimeType = mediaEntity.type?.trim(),
            mediaPath = "$mediaPath/${mediaEntity.multimediaId}",
            background = videoEntity.background,
            stretch = itemStretch,
            interactiveInteraction = videoEntity.interactionAction?.let { action ->
                action.toInteractiveInteraction(videoEntity.interactionValue)
            },
        )
    }
}
