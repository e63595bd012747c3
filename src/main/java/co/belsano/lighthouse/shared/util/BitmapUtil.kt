/*
 * Extension helpers that turn views and bitmaps into JPEG bytes, decode bitmaps from file paths
 * and resources, draw a string as a black-and-white QR code, and stretch a bitmap to the screen. A
 * screenshot goes from the view into an RGB_565 bitmap, is scaled by a percentage, then compressed
 * at the quality set in ScreenshotParameters.
 */
package co.belsano.lighthouse.shared.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import co.belsano.lighthouse.model.dto.ScreenSize
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream

fun View.toByteArrayFromView(screenshotParameters: ScreenshotParameters): ByteArray {
    // The view must already be measured, since its measured size sets the bitmap size; a zero size
    // makes createBitmap throw. RGB_565 stores no alpha.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.RGB_565)
    val canvas = Canvas(bitmap)

    draw(canvas)

    return bitmap.toByteArray(screenshotParameters = screenshotParameters)
}

fun String.bitmapFromPath(): Bitmap? {
    return BitmapFactory.decodeFile(this)
}

fun Bitmap.toByteArray(screenshotParameters: ScreenshotParameters): ByteArray {
    // scale is a percentage, so a 1080x1920 bitmap at scale 50 becomes 540x960; integer division
    // drops any remainder.
    val bitmapWidth = width.times(screenshotParameters.scale).div(100)
    val bitmapHeight = height.times(screenshotParameters.scale).div(100)

    // Filtering is off, so pixels are sampled from the nearest source pixel.
    val scaledBitmap = Bitmap.createScaledBitmap(this, bitmapWidth, bitmapHeight, false)

    return ByteArrayOutputStream()
        .also {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, screenshotParameters.quality, it)
        }
        .toByteArray()
}

/**
 * Compresses at a fixed JPEG quality of 50 with no scaling.
 */
fun Bitmap.toByteArray(): ByteArray {
    return ByteArrayOutputStream()
        .also { this@toByteArray.compress(Bitmap.CompressFormat.JPEG, 50, it) }
        .toByteArray()
}

fun String.generateQrCode(): Bitmap? {
    val sizeInPixels = Constants.QrDimension.SIZE_IN_PIXELS
    val bitmap = Bitmap.createBitmap(sizeInPixels, sizeInPixels, Bitmap.Config.ARGB_8888)

    return try {
        // A margin of 0 removes the quiet zone so the code fills the square, and any encoding
        // failure gives null.
        val bitMatrix = QRCodeWriter().encode(
            this,
            BarcodeFormat.QR_CODE,
            sizeInPixels,
            sizeInPixels,
            mapOf(EncodeHintType.MARGIN to 0)
        )

        for (x in 0 until sizeInPixels) {
            for (y in 0 until sizeInPixels) {
                // Set modules are drawn black and all others white.
                val color = when (bitMatrix[x, y]) {
                    true -> Color.BLACK
                    false -> Color.WHITE
                }

                bitmap.setPixel(x, y, color)
            }
        }

        bitmap
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}

fun Int.bitmapFromResource(resources: Resources): Bitmap? {
    return try {
        BitmapFactory.decodeResource(resources, this)
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}

/**
 * Stretches to exactly the screen size with filtering, without keeping the aspect ratio.
 */
fun Bitmap.fillWallpaper(screenSize: ScreenSize): Bitmap {
    return Bitmap.createScaledBitmap(
        this,
        screenSize.width,
        screenSize.height,
        true
    )
}
