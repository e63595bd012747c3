/*
 * Holds the data for one text label view: position, optional size, text, style, delay and optional
 * interaction. It also has a helper that maps alignment strings to TextAlignment.
 */
package co.belsano.lighthouse.player.controls.label

import co.belsano.lighthouse.model.dto.InteractiveInteraction
import co.belsano.lighthouse.player.views.ViewPresentable

data class LabelViewPresentable(
    val id: String,
    override val x: Float,
    override val y: Float,
    override val z: Int,
    val width: Int?,
    val height: Int?,
    val value: String,
    val fontMediaPath: String?,
    val fontSize: Double?,
    val fontColor: String,
    val background: String?,
    val isSingleLine: Boolean,
    val bold: Boolean,
    val italic: Boolean,
    val textAlignment: TextAlignment,
    val delay: Long,
    val interactiveInteraction: InteractiveInteraction?
) : ViewPresentable()

/**
 * Only exact lowercase matches count; null, other casing or unknown strings fall back to Left, so
 * "Center" yields Left.
 */
fun String?.toTextAlignmentType(): TextAlignment =
    when (this) {
        "left" -> TextAlignment.Left
        "center" -> TextAlignment.Center
        "right" -> TextAlignment.Right
        else -> TextAlignment.Left
    }
