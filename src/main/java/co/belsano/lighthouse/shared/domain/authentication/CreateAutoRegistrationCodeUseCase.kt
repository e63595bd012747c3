/*
 * Creates a fresh auto-registration code each time the authentication state asks for one, stores
 * it back in that state and emits it downstream.
 */
package co.belsano.lighthouse.shared.domain.authentication

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.Crypto
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

/**
 * This [UseCase] is responsible to create a new auto registration code when a new creation is
 * requested.
 */
class CreateAutoRegistrationCodeUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val crypto: Crypto
) : UseCase<String>() {
  override val pipeline get() =
    getWatchShouldGenerateNewUuid()
      .let { getGenerateAutoRegistrationCode(it) }
      .let { getUpdateAutoRegistrationCode(it) }

  private fun getWatchShouldGenerateNewUuid() =
    authenticationReduxProvider.watchShouldGenerateNewUuid
      .filterTrue()

  /**
   * Each signal yields a new UUID, so two requests in a row produce two different codes.
   */
  private fun getGenerateAutoRegistrationCode(codes: Observable<Unit>) = codes.map {
    crypto.uuid()
  }

  private fun getUpdateAutoRegistrationCode(codes: Observable<String>) = codes.doOnNext {
    // doOnNext stores the code as a side effect and passes the same value on unchanged.
    authenticationReduxProvider.updateAutoRegistrationCode(it)
  }
}
