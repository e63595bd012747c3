/*
 * Passes requests through HttpHostInterceptor with a hand-built Interceptor.Chain and reads the
 * host of the request the interceptor hands on. It checks that stats paths go to the stats domain
 * and every other path to the API domain.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.shared.environment.Constants
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Without the lighthouse.backend setting (surefire runs this class in a JVM of its own), requests
 * go to the app's own hosts: statistics to the stats domain, the rest to the API domain.
 */
class DefaultHostsTest {

    /**
     * Every request starts at localhost with the given path, so any other host in the result comes
     * from the interceptor.
     */
    private fun hostFor(path: String): String {
        var sent: Request? = null
        val chain = object : Interceptor.Chain {
            override fun request() = Request.Builder().url("http://localhost/$path").build()
            // Records the request handed on and answers a bare 200, so intercept can return
            // normally.
            override fun proceed(request: Request): Response {
                sent = request
                return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
            }
            // No connection and a throwing call(): the interceptor is expected to need neither.
            override fun connection(): Connection? = null
            override fun call(): Call = throw UnsupportedOperationException()
            override fun connectTimeoutMillis() = 0
            override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
            override fun readTimeoutMillis() = 0
            override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
            override fun writeTimeoutMillis() = 0
            override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
        }
        // The response is dropped; only the request passed to proceed matters.
        HttpHostInterceptor().intercept(chain)
        // sent stays null if intercept never calls proceed, and the !! then fails the test.
        return sent!!.url.host
    }

    @Test
    fun statisticsGoToTheStatsDomainAndTheRestToTheApiDomain() {
        // Pins the stats domain's value too, so a change to the constant shows up here.
        assertEquals("apistats.vendor.example", Constants.Api.STATS_DOMAIN)
        assertEquals(Constants.Api.STATS_DOMAIN, hostFor("v2/devices/stats/proofofplay"))
        // A stats path without the v2 prefix is routed the same way.
        assertEquals(Constants.Api.STATS_DOMAIN, hostFor("devices/stats/sessions"))
        assertEquals(Constants.Api.DOMAIN, hostFor("v2/status/beat"))
    }
}
