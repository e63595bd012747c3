/*
 * Contract for adding a text information bar to the bitmap at a path, returning nullable bytes.
 */
package co.belsano.lighthouse.shared.device

interface BitmapRepository {
    fun addInformationBar(bitmapPath: String, text: String): ByteArray?
}
