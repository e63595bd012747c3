/*
 * Points every request at the configured API scheme and port before it is sent. A request tagged
 * with the CDN tag keeps its own host. Paths holding the proof-of-play or sessions stats fragments
 * are sent to the stats domain, and every other path goes to the main domain.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.shared.environment.Constants.Api
import okhttp3.Interceptor
import okhttp3.Response

class HttpHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The tag is compared by equality with the CDN tag constant, and an untagged request never
        // matches.
        if (request.tag() == Api.CDN_DOMAIN_URL_TAG) {
            return with(request.newBuilder()) {
                url(
                        request.url.newBuilder()
                                .scheme(Api.PROTOCOL.value)
                                .host(request.url.host)
                                .port(Api.PORT)
                                .build()
                )
                        .build()
                        .run { chain.proceed(this) }
            }
        }

        // The match uses contains, so a path such as /api/v2/devices/stats/proofofplay also counts
        // and goes to STATS_DOMAIN.
        val domain = if (
                request.url.encodedPath.contains("v2/devices/stats/proofofplay") ||
                request.url.encodedPath.contains("devices/stats/sessions")
        ) Api.STATS_DOMAIN else Api.DOMAIN

        return with(request.newBuilder()) {
            url(
                    request.url.newBuilder()
                            .scheme(Api.PROTOCOL.value)
                            .host(domain)
                            .port(Api.PORT)
                            .build()
            )
                    .build()
                    .run { chain.proceed(this) }
        }
    }
}
