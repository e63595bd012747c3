/*
 * Abstract bitmap that can be copied, turned into bytes, or drawn on.
 */
package co.belsano.lighthouse.shared.util

interface BitmapWrapper {
    fun copy(): BitmapWrapper
    fun toByteArray(): ByteArray
    fun getCanvas(): CanvasWrapper
}
