/*
 * Turns a map into bytes through Java object serialization. It returns null if any step throws,
 * for example on a non-Serializable value.
 */
package co.belsano.lighthouse.shared.util

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

fun Map<String, Any?>.toByteArray(): ByteArray? {
    return try {
        ByteArrayOutputStream().run {
            ObjectOutputStream(this).run {
                writeObject(this@toByteArray)

                // Flushing pushes buffered object data into the byte stream before its bytes are
                // read.
                flush()
                close()
            }
            toByteArray().also {
                close()
            }
        }
    } catch (t: Throwable) {
        null
    }
}
