/*
 * Holds a mutable Android Paint that DefaultCanvas reads directly. Its setters cover only text
 * alignment, text size, white or black color and fill style.
 */
package co.belsano.lighthouse.shared.util

import android.graphics.Color
import android.graphics.Paint

class DefaultPaint private constructor(val paint: Paint) : PaintWrapper {

    /**
     * The no-argument form turns on anti-aliasing and dithering.
     */
    constructor() : this(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    constructor(flags: Int) : this(Paint(flags))

    override fun setLeftTextAlign() {
        paint.textAlign = Paint.Align.LEFT
    }

    override fun setCenterTextAlign() {
        paint.textAlign = Paint.Align.CENTER
    }

    override fun setTextSize(size: Float) {
        paint.textSize = size
    }

    override fun setWhiteColor() {
        paint.color = Color.WHITE
    }

    override fun setBlackColor() {
        paint.color = Color.BLACK
    }

    override fun setFillStyle() {
        paint.style = Paint.Style.FILL
    }

}
