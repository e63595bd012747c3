/*
 * Sorts throwables and Android log priorities for crash reporting. shouldBeLogged leaves out
 * unknown-host errors, HTTP 401 responses and SSL handshake or peer-verification failures. The
 * priority helpers pick warning-and-above levels and map each level to a one-letter code.
 */
package co.belsano.lighthouse.shared.util

import android.util.Log
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

class CrashLogger {

    /**
     * True only when the throwable is none of the four excluded kinds. Only the throwable itself
     * is checked, not its cause chain.
     */
    val Throwable.shouldBeLogged: Boolean
        get() {
            return !isOffline() && !isUnauthorized() && !isSSLHandshake() && !isSSLPeerUnverified()
        }

    private fun Throwable.isOffline(): Boolean {
        return this is UnknownHostException;
    }

    private fun Throwable.isUnauthorized(): Boolean {
        return (this is HttpException && this.code() == 401);
    }

    private fun Throwable.isSSLHandshake(): Boolean {
        return (this is SSLHandshakeException);
    }

    private fun Throwable.isSSLPeerUnverified(): Boolean {
        return (this is SSLPeerUnverifiedException);
    }

    /**
     * Only WARN, ERROR and ASSERT count; INFO, DEBUG and VERBOSE return false.
     */
    private fun Int.getShouldBeLogged(): Boolean {
        return if (this == Log.WARN || this == Log.ERROR || this == Log.ASSERT) true else false
    }

    private fun Int.asText(): String {
        // A priority outside the known constants falls back to its number as text, e.g. 9 becomes
        // "9".
        return when (this) {
            Log.INFO -> "I"
            Log.DEBUG -> "D"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.VERBOSE -> "V"
            Log.ASSERT -> "A"
            else -> "$this"
        }
    }

    fun log(
        priority: Int,
        tag: String,
        message: String,
        throwable: Throwable
    ) {

    }

}
