/*
 * Contract for logging events and messages, recording exceptions, reading and fetching remote
 * settings, getting a messaging token and setting an installation id.
 */
package co.belsano.lighthouse.shared.firebase

import io.reactivex.rxjava3.core.Single

interface FirebaseProvider {
  fun logEvent(event: Event)
  fun log(message: Message)
  fun recordException(throwable: Throwable)
  fun getRemoteBoolean(key: String): Boolean
  fun getRemoteString(key: String): String
  fun fetchRemoteConfiguration()
  fun getInitialFirebaseMessagingToken(): Single<String>
  fun setInstallationId(installationId: String?)
}
