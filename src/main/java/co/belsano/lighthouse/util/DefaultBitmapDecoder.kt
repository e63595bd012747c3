/*
 * Decodes a media path, plus an optional pressed-state path, into an ImageAsset, sampling each
 * bitmap for the requested width and height.
 */
package co.belsano.lighthouse.util

import android.graphics.Bitmap
import co.belsano.lighthouse.shared.util.BitmapDecodable

class DefaultBitmapDecoder {
    companion object {
        fun decode(
            width: Int,
            height: Int,
            mediaPath: String,
            pressedMediaPath: String?,
        ): ImageAsset {
            val imageDecoder = object : BitmapDecodable {
                fun execute(path: String): Bitmap {
                    return path.decodeSampledBitmapFromResource(width, height)
                }
            }
            // With no pressed path the asset is static; otherwise both bitmaps are decoded and the
            // pressed one is passed first.
            return if (pressedMediaPath == null) {
                ImageAsset.Static(imageDecoder.execute(mediaPath))
            } else {
                ImageAsset.Dynamic(
                    imageDecoder.execute(pressedMediaPath),
                    imageDecoder.execute(mediaPath),
                )
            }
        }
    }
}
