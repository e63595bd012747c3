@file:JvmName("LabelViewKt")

package co.belsano.lighthouse.player.views

import android.view.View
import co.belsano.lighthouse.player.controls.label.TextAlignment

/**
 * Converts a TextAlignment enum value to an Android View's TextAlignment constant.
 * This function maps our custom TextAlignment enum to the corresponding
 * Android View.TEXT_ALIGNMENT_* constant.
 *
 * @return The corresponding android.view.View.TEXT_ALIGNMENT_* constant:
 *         - TEXT_ALIGNMENT_CENTER for Center
 *         - TEXT_ALIGNMENT_TEXT_END for Right
 *         - TEXT_ALIGNMENT_TEXT_START otherwise
 */
fun TextAlignment.toTextAlignment(): Int {
    val alignment = when (this) {
        TextAlignment.Center -> View.TEXT_ALIGNMENT_CENTER
        // TEXT_END and TEXT_START follow the text direction, so in right-to-left text Right lands
        // on the left edge.
        TextAlignment.Right -> View.TEXT_ALIGNMENT_TEXT_END
        else -> View.TEXT_ALIGNMENT_TEXT_START
    }
    return alignment
}
