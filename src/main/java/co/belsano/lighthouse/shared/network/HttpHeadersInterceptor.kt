/*
 * Rewrites the headers of each outgoing request before passing it down the chain. The header set
 * is always replaced with fixed JSON Accept, Content-Type and User-Agent values. For paths that
 * EndpointPath resolves to Canonical authentication, an Authorization value is also added.
 * HttpHeaderSigner computes that value from the stored device key and password, the request's
 * canonical form and the current time.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.util.toCanonicalRequest
import java.util.GregorianCalendar
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HttpHeadersInterceptor(
        private val httpHeaderSigner: HttpHeaderSigner,
        private val privatePreferencesRepository: PrivatePreferencesRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Request.Builder.headers replaces the whole header set, so any header the caller put on
        // the request is dropped here.
        return chain.proceed(
                request
                        .newBuilder()
                        .headers(createHeaders(request))
                        .build()
        )
    }

    @Suppress("SpellCheckingInspection")
    private fun createHeaders(request: Request): Headers {
        val headers = mutableMapOf(
                "Accept" to "application/json",
                "Content-Type" to "application/json",
                "User-Agent" to "Android"
        )

        EndpointPath[request.url.encodedPath]?.let {
            // When no signature can be produced, return@let skips the assignment, and the request
            // goes out without Authorization instead of failing.
            headers["Authorization"] = createAuthenticationHeader(it.authentication, request.toCanonicalRequest()) ?: return@let
        }

        return headers.toHeaders()
    }

    private fun createAuthenticationHeader(type: Authentication, canonicalRequest: String): String? =
            when (type) {
                Authentication.None -> null
                Authentication.Canonical -> privatePreferencesRepository.let {
                    // A missing device key or device password makes the whole function return
                    // null, so the request is sent unsigned.
                    val deviceKey = it.deviceKey ?: return null
                    val devicePassword = it.devicePassword ?: return null
                    httpHeaderSigner.canonical(
                            deviceKey,
                            devicePassword,
                            canonicalRequest,
                            GregorianCalendar.getInstance().time
                    )
                }
            }
}
