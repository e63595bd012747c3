package co.belsano.lighthouse.shared.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal interface BitmapDecodable {
    fun String.decodeSampledBitmapFromResource(
        requiredWidth: Int,
        requiredHeight: Int
    ): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        return BitmapFactory.Options().run {
            // This pass only fills outWidth and outHeight; no pixels are allocated.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(this@decodeSampledBitmapFromResource, this)

            // Calculate inSampleSize
            inSampleSize = calculateInSampleSize(requiredWidth, requiredHeight)

            // Decode bitmap with inSampleSize set
            inJustDecodeBounds = false

            BitmapFactory.decodeFile(this@decodeSampledBitmapFromResource, this)
        }
    }

    private fun BitmapFactory.Options.calculateInSampleSize(
        requiredWidth: Int,
        requiredHeight: Int
    ): Int {
        // Raw height and width of image
        val(height: Int, width: Int) = outHeight to outWidth
        // Stays 1 when the image is already within the required size, so small images are never
        // upscaled.
        var inSampleSize = 1

        // Example: 4000x3000 with 1000x750 required gives halves of 2000x1500. Factor 2 still
        // fits, and 4 fits exactly, giving 1000x750. Factor 8 fails, so the result is 4.
        if (height > requiredHeight || width > requiredWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= requiredHeight &&
                halfWidth / inSampleSize >= requiredWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
