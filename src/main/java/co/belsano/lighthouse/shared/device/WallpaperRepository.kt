/*
 * Declares setting the wallpaper from a drawable resource ID or from a file path, each with a
 * ScreenSize.
 */
package co.belsano.lighthouse.shared.device

import androidx.annotation.DrawableRes
import co.belsano.lighthouse.model.dto.ScreenSize

interface WallpaperRepository {
    fun setFromResource(
        @DrawableRes resource: Int,
        screenSize: ScreenSize
    )

    fun setFromPath(
        path: String,
        screenSize: ScreenSize
    )
}
