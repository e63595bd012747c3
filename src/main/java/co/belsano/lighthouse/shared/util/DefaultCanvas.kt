/*
 * Draws rectangles and text onto an Android Canvas built over a bitmap. It accepts only
 * DefaultPaint, because it needs that class's underlying Paint.
 */
package co.belsano.lighthouse.shared.util

import android.graphics.Bitmap
import android.graphics.Canvas

class DefaultCanvas private constructor(private val _canvas: Canvas) : CanvasWrapper {

    constructor(bitmap: Bitmap) : this(Canvas(bitmap))

    /**
     * Width and height are read once at construction and stored as floats.
     */
    override val width: Float = _canvas.width.toFloat()
    override val height: Float = _canvas.height.toFloat()

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PaintWrapper) {
        // Any other PaintWrapper implementation fails here with IllegalArgumentException and this
        // message.
        require(paint is DefaultPaint) { "Invalid paint type" }
        _canvas.drawRect(left, top, right, bottom, paint.paint)
    }

    override fun drawText(text: String, x: Float, y: Float, paint: PaintWrapper) {
        require(paint is DefaultPaint) { "Invalid paint type" }
        _canvas.drawText(text, x, y, paint.paint)
    }

}
