/*
 * Declares UUID, SHA-256, MD5 and HMAC-SHA256 operations behind an interface, so callers depend on
 * no concrete digest implementation. The @Throws annotations name the checked exceptions that Java
 * callers must handle for each operation.
 */
package co.belsano.lighthouse.shared.util

import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

interface Crypto {

    fun uuid(): String
    @Throws(NoSuchAlgorithmException::class)
    fun sha256(string: String): String
    fun md5(file: FileWrapper): String
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun hmacSha256(string: String, key: String): String
    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun hmacSha256Hex(string: String, key: String): String
    @Throws(NoSuchAlgorithmException::class)
    fun sha256ToHexLower(string: String): String

}
