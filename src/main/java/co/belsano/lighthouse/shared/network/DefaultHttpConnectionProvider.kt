/*
 * Opens an HttpURLConnection instrumented for Firebase Performance monitoring; a blank URL throws
 * MalformedURLException with a clear message before parsing.
 */
package co.belsano.lighthouse.shared.network

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class DefaultHttpConnectionProvider : HttpConnectionProvider {
    override fun createConnection(url: String): HttpURLConnection {
        if (url.isBlank()) throw MalformedURLException("URL cannot be blank")
        return FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
    }
}
