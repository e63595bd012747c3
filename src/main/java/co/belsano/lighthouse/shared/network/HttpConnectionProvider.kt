/*
 * Abstraction over opening an HttpURLConnection for a given URL string.
 */
package co.belsano.lighthouse.shared.network

import java.net.HttpURLConnection

interface HttpConnectionProvider {
    fun createConnection(url: String): HttpURLConnection
}
