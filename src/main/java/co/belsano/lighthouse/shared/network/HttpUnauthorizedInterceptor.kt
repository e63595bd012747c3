/*
 * Watches responses and triggers a logout when a signed request is rejected for wrong API
 * credentials. The response is always returned unchanged. When it is a 401 whose Authorization
 * header carries the signature type and whose error message equals the wrong-credentials constant,
 * the interceptor does three things. It writes a warning, logs a message and an event to
 * FirebaseProvider, then calls AuthenticationReduxProvider.requestLogout.
 */
package co.belsano.lighthouse.shared.network

import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.network.adapters.ErrorResponseAdapter
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.Logger
import okhttp3.Interceptor
import okhttp3.Response

class HttpUnauthorizedInterceptor(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val firebaseProvider: FirebaseProvider,
    private val errorResponseAdapter: ErrorResponseAdapter
) : Interceptor {

    private val log = Logger(this)

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val response = chain.proceed(originalRequest)

        @Suppress("MagicNumber")
        if (response.code == 401) {
            // A missing Authorization header yields false, so unsigned requests never cause a
            // logout.
            val hasAuthorizationHeader = originalRequest.headers["Authorization"]?.contains(Constants.Api.HEADER_SIGNATURE_TYPE) ?: false

            // Only a signed request rejected for wrong credentials leads to a logout
            val errorRes = errorResponseAdapter.fromJson(response.peekBody(Long.MAX_VALUE).string())
            // errorRes is null when the body is not a parsable error, which makes this false.
            // peekBody reads a copy of the body, so the caller can still consume the response
            // body.
            val isUnauthorized = Constants.Authentication.WRONG_API_CREDENTIALS == errorRes?.message

            if (hasAuthorizationHeader && isUnauthorized) {
                // Read from the URL query, and replaced with a placeholder in the event when the
                // parameter is absent.
                val deviceId = originalRequest.url.queryParameter("deviceKey")

                val endpoint = originalRequest.url.encodedPath

                log.w("Endpoint $endpoint returned 401, logout follows")

                firebaseProvider.log(Message.AuthenticationUnauthorized)

                firebaseProvider.logEvent(
                    Event(
                        "authentication_unauthorized",
                        listOf(
                            "device_key" to (deviceId ?: "unknown_device_key")
                        )
                    )
                )

                authenticationReduxProvider.requestLogout()
            }
        }

        return response
    }
}
