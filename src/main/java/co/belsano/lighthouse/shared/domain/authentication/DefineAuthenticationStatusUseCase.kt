package co.belsano.lighthouse.shared.domain.authentication

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

/**
 * This [UseCase] is responsible for defining when the app is authenticating by watching for when
 * the backup is not found (in [getWatchBackupNotFound]) and defining an authenticating status by
 * verifying if keys are ready to use (in [getVerifyKeys]) so to take actions (in
 * [getInformAppState]).
 */
class DefineAuthenticationStatusUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val privatePreferencesProvider: PrivatePreferencesProvider
) : UseCase<Boolean>() {

  override val pipeline: Observable<Boolean> get() =
    getWatchBackupNotFound().let {
      getVerifyKeys(it).let {
        getInformAppState(it)
      }
    }

  /**
   * Only true values go on. False values end no authentication attempt.
   */
  private fun getWatchBackupNotFound() = authenticationReduxProvider.watchBackupNotFound
    .filterTrue()

  private fun getVerifyKeys(codes: Observable<Unit>) = codes.map {
    // Keys are read at each emission, so a later emission sees the current state.
    privatePreferencesProvider.areKeysAvailable
  }

  private fun getInformAppState(states: Observable<Boolean>) = states.doOnNext { areKeysAvailable ->
    if (areKeysAvailable) {
      // Keys are present, so authentication completes without registering again. Without keys, a
      // new auto registration is requested instead.
      authenticationReduxProvider.dispatchCompleteAuthentication()
    } else {
      authenticationReduxProvider.dispatchRequestNewAutoRegistration()
    }
  }
}
