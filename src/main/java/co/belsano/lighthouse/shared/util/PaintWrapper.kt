/*
 * Lets drawing code set fill style, text size, alignment and black or white colour.
 */
package co.belsano.lighthouse.shared.util

interface PaintWrapper {

    fun setFillStyle()

    fun setTextSize(size: Float)

    fun setLeftTextAlign()

    fun setCenterTextAlign()

    fun setBlackColor()

    fun setWhiteColor()

}
