/*
 * Loads an image from a path, takes its copy() and paints an information bar across the bottom of
 * that copy. It then writes the given text inside the bar and returns the result as bytes. Bitmaps
 * and paints come from injected factories, and each drawing step builds its own paint, so style
 * settings from one step do not carry into the next.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.util.BitmapWrapper
import co.belsano.lighthouse.shared.util.CanvasWrapper
import co.belsano.lighthouse.shared.util.DefaultBitmap
import co.belsano.lighthouse.shared.util.DefaultPaint
import co.belsano.lighthouse.shared.util.PaintWrapper

class DefaultBitmapRepository(
    private val bitmapBuilder: (path: String) -> BitmapWrapper = ::DefaultBitmap,
    private val paintBuilder: () -> PaintWrapper = { DefaultPaint() },
) : BitmapRepository {

    override fun addInformationBar(bitmapPath: String, text: String): ByteArray {
        val bitmapWrapper = bitmapBuilder(bitmapPath).copy()

        return with(bitmapWrapper) {
            val canvas = getCanvas()
            // The bar is drawn before the text, so the text lands on top of the white fill.
            createInformationBar(canvas)
            addTextToInformationBar(canvas, text)
            toByteArray()
        }
    }

    private fun createInformationBar(canvas: CanvasWrapper) {
        val paint = paintBuilder()
        with(paint) {
            setCenterTextAlign()
            setFillStyle()
            setWhiteColor()
            val x = BAR_LEFT_POSITION
            // The bar's top edge is 70 units above the bottom edge; on a canvas 1080 high it
            // starts at y 1010. It is passed with the full canvas width and height.
            val y = canvas.height - BAR_BOTTOM_POSITION
            val width = canvas.width
            val height = canvas.height
            canvas.drawRect(x, y, width, height, this)
        }
    }

    private fun addTextToInformationBar(canvas: CanvasWrapper, text: String) {
        val paint = paintBuilder()
        with(paint) {
            setLeftTextAlign()
            // A square canvas counts as landscape. For example, 1920×1080 gets size 20 and
            // 1080×1920 gets size 10.
            setTextSize(
                if (canvas.width >= canvas.height) TEXT_SIZE_LANDSCAPE else TEXT_SIZE_PORTRAIT
            )
            setBlackColor()
            // Text is left-aligned at x 0 with its y set 25 units above the bottom, which is 1055
            // on a canvas 1080 high, inside the 70-unit bar.
            canvas.drawText(
                text = text,
                x = TEXT_X_POSITION,
                y = canvas.height - TEXT_Y_POSITION,
                paint = this
            )
        }
    }

    // Positions and sizes are in canvas units and are measured from the bottom edge where noted.
    private companion object {
        const val BAR_LEFT_POSITION = 0F
        const val BAR_BOTTOM_POSITION = 70F
        const val TEXT_Y_POSITION = 25F
        const val TEXT_X_POSITION = 0F
        const val TEXT_SIZE_LANDSCAPE = 20F
        const val TEXT_SIZE_PORTRAIT = 10F
    }
}
