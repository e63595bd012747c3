/*
 * Wraps an Android Bitmap decoded from a file path and exposes copies, a canvas and bytes through
 * BitmapWrapper.
 */
package co.belsano.lighthouse.shared.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class DefaultBitmap private constructor(
    private val _bitmap: Bitmap
) : BitmapWrapper {

    constructor(pathName: String) : this(BitmapFactory.decodeFile(pathName))

    override fun copy(): BitmapWrapper {
        // The copy keeps the source's config and is mutable, so drawing on it leaves the original
        // untouched.
        return DefaultBitmap(_bitmap.copy(_bitmap.config, true))
    }

    /**
     * Draws straight onto the wrapped bitmap. An Android Canvas needs a mutable bitmap, so call
     * this on a copy() result.
     */
    override fun getCanvas(): CanvasWrapper {
        return DefaultCanvas(_bitmap)
    }

    override fun toByteArray(): ByteArray {
        return _bitmap.toByteArray()
    }

}
