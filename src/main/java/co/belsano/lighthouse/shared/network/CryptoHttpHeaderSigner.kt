/*
 * Builds a signed authorization header value from three parts: the request time in UTC, a SHA-256
 * hash of the canonical request, and an HMAC-SHA256 signature. The signing key is derived by
 * chaining HMACs starting from the secret key.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.shared.util.Crypto
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CryptoHttpHeaderSigner(private val crypto: Crypto) : HttpHeaderSigner {

    override fun canonical(
        publicKey: String,
        secretKey: String,
        canonicalRequest: String,
        date: Date
    ): String {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

        val formattedDate = dateFormat.format(date)

        val canonicalString = "TKS-HMAC-SHA256\n" +
                "$formattedDate\n" +
                crypto.sha256ToHexLower(canonicalRequest)

        // Signing key is derived from the timestamp and then the public key
        val derived = crypto.hmacSha256Hex(formattedDate, secretKey)
        val derived2 = crypto.hmacSha256Hex(publicKey, derived)

        val signature = crypto.hmacSha256Hex(canonicalString, derived2)

        return "TKS-HMAC-SHA256 $publicKey,$formattedDate,$signature"
    }

}
