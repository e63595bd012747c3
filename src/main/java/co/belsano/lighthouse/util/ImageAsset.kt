/*
 * Serializable image source: one bitmap, a pressed/released bitmap pair, or a URL string; callers
 * branch on the subtype.
 */
package co.belsano.lighthouse.util

import android.graphics.Bitmap
import java.io.Serializable

sealed class ImageAsset : Serializable {
    data class Static(val bitmap: Bitmap) : ImageAsset()
    data class Dynamic(val onPressedBitmap: Bitmap, val onReleasedBitmap: Bitmap) : ImageAsset()
    data class Remote(val url: String) : ImageAsset()
}
