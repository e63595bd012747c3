/*
 * Maps each orientation to its default wallpaper drawable; the when expression must stay
 * exhaustive to compile.
 */
package co.belsano.lighthouse.shared.util

import co.belsano.lighthouse.model.dto.Orientation
import co.belsano.lighthouse.shared.R

fun Orientation.toResource(): Int {
    return when (this) {
        Orientation.Portrait -> R.drawable.default_wallpaper_portrait
        Orientation.Landscape -> R.drawable.default_wallpaper_landscape
    }
}
