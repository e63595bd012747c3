/*
 * Lets JSON converters downstream handle bodiless replies; every status other than 204 passes
 * through untouched.
 */
package co.belsano.lighthouse.shared.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

// Turns 204 responses into 200 with an empty JSON object so they can be parsed
class EmptyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (originalResponse.code == NO_CONTENT_STATUS_CODE) {
            // newBuilder keeps the original headers and request; the new body has no media type
            // because toResponseBody is given none.
            return originalResponse.newBuilder()
                .code(DEFAULT_SUCCESSFUL_STATUS_CODE)
                .body(DEFAULT_RESPONSE_BODY.toResponseBody())
                .build()
        }
        return originalResponse
    }

    companion object {
        private const val NO_CONTENT_STATUS_CODE = 204

        private const val DEFAULT_SUCCESSFUL_STATUS_CODE = 200

        private const val DEFAULT_RESPONSE_BODY = "{}"
    }
}
