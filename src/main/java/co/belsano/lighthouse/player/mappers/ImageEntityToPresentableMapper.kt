/*
 * Turns an image media entity into an ImageViewPresentable, either placed inside a template or
 * filling a whole item. The asset is a remote URL when that URL is non-empty. Otherwise it is a
 * local file built from mediaPath and the media entity's multimedia id, plus an optional
 * pressed-state file, and bitmapDecoder decodes it at the target pixel size. Both functions return
 * null when no asset can be resolved. The decoder and the file factory are parameters with
 * defaults.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.mapper.toInteractiveInteraction
import co.belsano.lighthouse.model.persistence.ImageMediaEntity
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.controls.image.ImageViewPresentable
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.util.DefaultBitmapDecoder
import co.belsano.lighthouse.util.ImageAsset
import co.belsano.lighthouse.util.nullIfEmpty

/**
 * A missing x or y defaults to 0, and a missing width or height to the item's full size, so an
 * entity with no geometry covers the whole item. adjustViewIntoContainer then maps that box from
 * itemSize into itemResize.
 */
fun ImageMediaEntity.toImageViewPresentable(
    mediaPath: String?,
    itemSize: PositionSize,
    itemResize: PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize,
    bitmapDecoder: (Int, Int, String, String?) -> ImageAsset = DefaultBitmapDecoder::decode
): ImageViewPresentable? = ViewIntoContainer(
    newContainerWidth = itemResize.width,
    newContainerHeight = itemResize.height,
    originalContainerWidth = itemSize.width,
    originalContainerHeight = itemSize.height,
    viewX = imageEntity.x ?: 0f,
    viewY = imageEntity.y ?: 0f,
    viewWidth = imageEntity.width ?: itemSize.width,
    viewHeight = imageEntity.height ?: itemSize.height
).let(adjustViewIntoContainer)
    .let { imageResize ->
        ImageViewPresentable(
            x = imageResize.x,
            y = imageResize.y,
            z = imageEntity.z ?: 0,
            width = imageResize.width.toInt(),
            height = imageResize.height.toInt(),
            asset = imageEntity.url?.nullIfEmpty()?.let(ImageAsset::Remote)
                ?: mediaEntity?.run {
                    // Because run is inline, these returns exit the whole function. A missing
                    // multimedia id or mediaPath therefore makes the result null rather than
                    // falling through.
                    val multimediaName = this.multimediaId ?: return null
                    val multimediaPath = mediaPath ?: return null
                    val multimediaFile = "$multimediaPath/$multimediaName"
                    val pressedMultimediaName = pressedMediaEntity?.multimediaId
                    // With mediaPath "/m", id "a.png" and pressed id "b.png", the decoder gets
                    // "/m/a.png" and "/m/b.png". Without a pressed id it gets null as the second
                    // path.
                    val pressedMultimediaFile = if (pressedMultimediaName !== null)
                        "$multimediaPath/$pressedMultimediaName" else null

                    // The size passed is the adjusted view size converted with toInt, so 120.9
                    // becomes 120.
                    bitmapDecoder(
                        imageResize.width.toInt(),
                        imageResize.height.toInt(),
                        multimediaFile,
                        pressedMultimediaFile
                    )
                } ?: return null,
            background = imageEntity.background,
            stretch = imageEntity.stretch ?: Stretch.None,
            interactiveInteraction = imageEntity.interactionAction?.let { action ->
                action.toInteractiveInteraction(imageEntity.interactionValue)
            }
        )
    }

/**
 * Unlike the function above, the image fills the resized item at 0,0. It ignores the entity's own
 * position and size, and it uses the item's stretch instead of its own.
 */
fun ImageMediaEntity.multimediaToImageViewPresentable(
    mediaPath: String?,
    itemStretch: Stretch,
    itemResize: PositionSize,
    bitmapDecoder: (Int, Int, String, String?) -> ImageAsset = DefaultBitmapDecoder::decode,
    fileBuilder: (String) -> FileWrapper = ::DefaultFile
): ImageViewPresentable? {
    val logger = Logger(this)
    return ImageViewPresentable(
        x = 0f,
        y = 0f,
        z = imageEntity.z ?: 0,
        width = itemResize.width.toInt(),
        height = itemResize.height.toInt(),
        asset = imageEntity.url?.nullIfEmpty()?.let(ImageAsset::Remote)
            ?: mediaEntity?.run {
                val multimediaName = this.multimediaId ?: return null
                val multimediaPath = mediaPath ?: return null
                val multimediaFile = "$multimediaPath/$multimediaName"
                val pressedMultimediaName = pressedMediaEntity?.multimediaId
                val pressedMultimediaFile = if (pressedMultimediaName !== null)
                    "$multimediaPath/$pressedMultimediaName" else null

                // Only this variant checks that the main local file exists before decoding; a
                // missing file is logged and the result is null. The pressed file is not checked.
                if (!fileBuilder(multimediaFile).exists) {
                    logger.e("🚨 The file $multimediaFile does not exist")
                    return null
                }

                bitmapDecoder(
                    itemResize.width.toInt(),
                    itemResize.height.toInt(),
                    multimediaFile,
                    pressedMultimediaFile
                )
            } ?: return null,
        background = imageEntity.background,
        stretch = itemStretch,
        interactiveInteraction = imageEntity.interactionAction?.let { action ->
            action.toInteractiveInteraction(imageEntity.interactionValue)
        }
    )
}
