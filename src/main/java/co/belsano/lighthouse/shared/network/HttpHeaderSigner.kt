/*
 * Builds an Authorization value from a public and a secret key, a canonical request string and a
 * date.
 */
package co.belsano.lighthouse.shared.network

import java.util.Date

interface HttpHeaderSigner {

    fun canonical(publicKey: String, secretKey: String, canonicalRequest: String, date: Date): String
}
