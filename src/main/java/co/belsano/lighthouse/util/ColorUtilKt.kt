@file:JvmName("ColorUtilKt")

package co.belsano.lighthouse.util

import android.graphics.Color

/**
 * Parse a String representing a color into an integer. Supported formats are:
 *   rgb(r, g, b) with r, g, b integers
 *   rgba(r, g, b, a) with a is a float of range [0-1]
 *   any format accepted by [Color.parseColor], such as #RRGGBB or #AARRGGBB (i.e: #FF000000).
 * Returns [ColorUtil.DEFAULT_COLOR] if the string can't be parsed.
 */
internal fun String.parseColor(): Int {
    val pattern = ColorUtil.RGB_PATTERN
    val matcher = pattern.matcher(this)
    // find() accepts a match anywhere in the string, not only the whole string.
    if (matcher.find()) {
        // group(1) must be either rgb or rgba
        // group(2) holds the comma-separated color components
        val colors = matcher.group(2)?.split(",")?.map { it.trim() }
        if (colors != null) {
            // Components are trimmed, so "rgb(1, 2, 3)" parses the same as "rgb(1,2,3)".
            val r = colors[0].toIntOrNull() ?: return ColorUtil.DEFAULT_COLOR
            val g = colors.getOrNull(1)?.toIntOrNull() ?: return ColorUtil.DEFAULT_COLOR
            val b = colors.getOrNull(2)?.toIntOrNull() ?: return ColorUtil.DEFAULT_COLOR
            return when (matcher.group(1)) {
                ColorUtil.RGBA -> {
                    if (colors.size != 4) {
                        ColorUtil.DEFAULT_COLOR
                    } else {
                        val alpha = colors[3].toFloatOrNull() ?: return ColorUtil.DEFAULT_COLOR
                        // Truncates: alpha 0.5 gives 127.
                        val a = (alpha * 255).toInt()
                        Color.argb(a, r, g, b)
                    }
                }
                ColorUtil.RGB -> {
                    if (colors.size != 3) {
                        ColorUtil.DEFAULT_COLOR
                    } else {
                        Color.rgb(r, g, b)
                    }
                }
                else -> {
                    ColorUtil.DEFAULT_COLOR
                }
            }
        }
    }
    // Reached only when no rgb or rgba prefix matched.
    try {
        return Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        // Unrecognized color; fall back to the default color.
    }
    return ColorUtil.DEFAULT_COLOR
}

/**
 * The same, for callers that pass the colour string as an argument.
 */
@JvmName("parseColorOf")
internal fun parseColor(color: String): Int = color.parseColor()
