package co.belsano.lighthouse.shared.device

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import co.belsano.lighthouse.model.dto.ScreenSize
import co.belsano.lighthouse.shared.util.BitmapDecodable
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.shared.util.bitmapFromResource
import co.belsano.lighthouse.shared.util.fillWallpaper

/**
 * The image is stretched to the screen size before it becomes the system wallpaper. A failure
 * (unreadable image, wallpaper refused) is logged and the wallpaper stays as it was.
 */
internal class DefaultWallpaperRepository(
    private val context: Context
) : WallpaperRepository, BitmapDecodable {

    private val log = Logger(this)

    override fun setFromResource(resource: Int, screenSize: ScreenSize) {
        setWallpaper(screenSize, "resource $resource") { resource.bitmapFromResource(context.resources) }
    }

    override fun setFromPath(path: String, screenSize: ScreenSize) {
        // Decoded at about the screen size, so a large image doesn't take its full size in memory.
        setWallpaper(screenSize, path) { path.decodeSampledBitmapFromResource(screenSize.width, screenSize.height) }
    }

    private fun setWallpaper(screenSize: ScreenSize, source: String, decode: () -> Bitmap?) {
        try {
            val bitmap = decode() ?: throw IllegalArgumentException("image can't be decoded")
            WallpaperManager.getInstance(context).setBitmap(bitmap.fillWallpaper(screenSize))
        } catch (exception: Exception) {
            log.e("Error setting the wallpaper from $source", exception)
        }
    }
}
