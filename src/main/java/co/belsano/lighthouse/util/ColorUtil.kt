/*
 * Shared regex and constants for parsing rgb() and rgba() color strings.
 */
package co.belsano.lighthouse.util

import android.graphics.Color
import java.util.regex.Pattern

internal object ColorUtil {

    val RGB_PATTERN = Pattern.compile("(rgba|rgb)\\((.*)\\)")

    const val RGB = "rgb"
    const val RGBA = "rgba"
    /**
     * Returned whenever a color string cannot be parsed.
     */
    const val DEFAULT_COLOR = Color.BLACK
}
