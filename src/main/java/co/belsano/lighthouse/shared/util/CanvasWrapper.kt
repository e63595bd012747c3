/*
 * Abstract drawing surface with a float width and height that draws rectangles and text using a
 * PaintWrapper.
 */
package co.belsano.lighthouse.shared.util

interface CanvasWrapper {
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PaintWrapper)
    fun drawText(text: String, x: Float, y: Float, paint: PaintWrapper)
    val width: Float
    val height: Float
}
