/*
 * Turns a stored label into a LabelViewPresentable. The label's rectangle is placed relative to
 * its item through the adjustViewIntoContainer callback, and unset style fields get defaults.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.mapper.toInteractiveInteraction
import co.belsano.lighthouse.model.persistence.LabelMediaEntity
import co.belsano.lighthouse.player.controls.label.LabelViewPresentable
import co.belsano.lighthouse.player.controls.label.toTextAlignmentType

fun LabelMediaEntity.toLabelViewPresentable(
    mediaPath: String?,
    itemSize: PositionSize,
    itemResize: PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize,
): LabelViewPresentable {
    // The font path is mediaPath and multimediaId joined by a slash, such as "/media/7". It is
    // null when either mediaPath or mediaEntity is missing.
    val mediaEntryFilename = mediaPath?.let { path -> mediaEntity?.let { "$path/${it.multimediaId}" } }

    // The placed item size goes first, then the item's design size, then the label's rectangle.
    // With no geometry set, the label starts at 0,0 and covers the whole item.
    val positionSize = adjustViewIntoContainer(
        ViewIntoContainer(
            itemResize.width,
            itemResize.height,
            itemSize.width,
            itemSize.height,
            labelEntity.x ?: 0f,
            labelEntity.y ?: 0f,
            labelEntity.width ?: itemSize.width,
            labelEntity.height ?: itemSize.height,
        ),
    )

    return LabelViewPresentable(
        id = labelEntity.id,
        x = positionSize.x,
        y = positionSize.y,
        z = labelEntity.z ?: 0,
        width = positionSize.width.toInt(),
        height = positionSize.height.toInt(),
        value = labelEntity.value ?: "",
        fontMediaPath = mediaEntryFilename,
        fontSize = labelEntity.fontSize,
        fontColor = labelEntity.fontColor ?: "rgba(0,0,0,1)",
        background = labelEntity.background,
        isSingleLine = labelEntity.multiline?.not() ?: true,
        bold = labelEntity.bold ?: false,
        italic = labelEntity.italic ?: false,
        textAlignment = labelEntity.textAlign.toTextAlignmentType(),
        delay = labelEntity.delay.toLong(),
        interactiveInteraction = labelEntity.interactionAction?.let { action ->
            action.toInteractiveInteraction(
                labelEntity.interactionValue,
            )
        },
    )
}
