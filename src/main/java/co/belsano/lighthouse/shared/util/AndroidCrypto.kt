/*
 * Implements Crypto with the JDK digest and MAC classes: HMAC-SHA256 with Base64 or hex output, a
 * streamed MD5 of a file as 32 hex characters, SHA-256 as Base64 or lowercase hex, and a random
 * UUID without hyphens. Each hashing method builds its own MessageDigest or Mac, so calls share no
 * state beyond the logger, which is used only when reading or closing a file fails.
 */
package co.belsano.lighthouse.shared.util

import android.util.Base64
import com.amazonaws.util.BinaryUtils
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal class AndroidCrypto : Crypto {

    private companion object {
        const val hmacSha256 = "HmacSHA256"
        const val sha256 = "SHA-256"
        const val utf8 = "UTF-8"

        /**
         * NO_WRAP keeps the whole encoding on one line, with no line breaks inserted.
         */
        fun base64(byteArray: ByteArray): String? {
            return Base64.encodeToString(byteArray, Base64.NO_WRAP)
        }

        const val md5 = "MD5"
        /**
         * The read buffer size in bytes, so a file is hashed chunk by chunk and never loaded
         * whole.
         */
        const val md5ByteArraySize = 8192
        const val md5Offset = 0
        const val md5BigIntegerSignum = 1
        const val md5BigIntegerStringRadix = 16
        /**
         * Left-pads the hex string to 32 characters with spaces; md5 then turns those spaces into
         * zeros.
         */
        const val md5CharFormatSize = "%32s"
        const val md5Whitespace = ' '
        const val md5Zero = '0'
        const val empty = ""

        const val hyphen = "-"
    }

    private val log = Logger(this)

    override fun hmacSha256(string: String, key: String): String {
        // The key's UTF-8 bytes are the raw HMAC key, and the digest comes back Base64-encoded.
        val secretKeySpec = SecretKeySpec(key.toByteArray(Charset.forName(utf8)), hmacSha256)
        val mac = Mac.getInstance(hmacSha256) ?: return empty
        mac.init(secretKeySpec)

        val digest = mac.doFinal(string.toByteArray(Charset.forName(utf8))) ?: return empty

        return base64(digest) ?: empty
    }

    override fun hmacSha256Hex(string: String, key: String): String {
        // A key that parses as hex becomes raw bytes, so "0a0b" gives a two-byte key. Any other
        // key falls back to its UTF-8 bytes, which means a text key made only of hex digits is
        // read as hex.
        val bytes = try {
            // Try to decode the key from hex first
            BinaryUtils.fromHex(key)
        } catch (hexException: Exception) {
            // If it's not a valid hex string, try to convert it to bytes as UTF-8
            key.toByteArray(Charsets.UTF_8)
        }
        val secretKeySpec = SecretKeySpec(bytes, hmacSha256)
        val mac = Mac.getInstance(hmacSha256) ?: return empty
        mac.init(secretKeySpec)

        // Each byte of the 32-byte result is hex-encoded below as two lowercase digits, which
        // gives 64 characters.
        val digest = mac.doFinal(string.toByteArray(StandardCharsets.UTF_8))

        // Hex encode the result
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * If reading throws IOException, the error is logged and the empty string is returned instead
     * of a hash.
     */
    override fun md5(file: FileWrapper): String {
        val messageDigest = MessageDigest.getInstance(md5)
        val chunk = ByteArray(md5ByteArraySize)

        var inputStream = file.toInputStream()
        try {
            var chunkSize = inputStream.read(chunk)

            // read returns -1 at the end of the stream, and a zero-length read also ends the loop.
            while (chunkSize > 0) {
                messageDigest.update(chunk, md5Offset, chunkSize)
                chunkSize = inputStream.read(chunk)
            }

            // Signum 1 keeps the number positive. toString(16) drops leading zeros, so a digest
            // that starts with 0x0f gives 31 digits, and the padding restores them to 32.
            return BigInteger(md5BigIntegerSignum, messageDigest.digest())
                .toString(md5BigIntegerStringRadix)
                .let { String.format(md5CharFormatSize, it) }
                .replace(md5Whitespace, md5Zero)
        } catch (exception: IOException) {
            log.d("\uD83D\uDD10 Can't read file to validate MD5 checksum")
            return empty
        } finally {
            // This runs on success and on failure; a close error is only logged and does not
            // change the result.
            try {
                inputStream.close()
            } catch (exception: IOException) {
                log.d("\uD83D\uDD10 Can't close input stream while validating MD5 checksum")
            }
        }
    }

    /**
     * Hashes the UTF-8 bytes, and the 32-byte digest becomes 44 Base64 characters.
     */
    override fun sha256(string: String): String {
        val messageDigestInstance = MessageDigest.getInstance(sha256)
        messageDigestInstance.update(string.toByteArray(Charset.forName(utf8)))

        return base64(messageDigestInstance.digest()) ?: empty
    }

    override fun sha256ToHexLower(string: String): String {
        val messageDigestInstance = MessageDigest.getInstance(sha256)

        return BinaryUtils.toHex(messageDigestInstance.digest(string.toByteArray(Charset.forName(utf8)))).lowercase()
    }

    override fun uuid(): String {
        // Stripping the four hyphens leaves the 32 hex digits of the random UUID.
        return UUID.randomUUID().toString().replace(hyphen, empty)
    }
}
