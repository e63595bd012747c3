/*
 * Maps app store state to a registration screen state and reads the app version name. Each state
 * emission is checked first for network reachability and then for the simplified code. Repeated
 * equal results are dropped before they reach subscribers.
 */
package co.belsano.lighthouse.registration

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.util.isNull
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class RegistrationViewModel(
    appStore: AppStore,
    private val systemRepository: SystemRepository
) : ViewModel() {
    /**
     * distinctUntilChanged relies on data class equality, so a store update that leaves the same
     * code produces no new ReadyToRegister emission.
     */
    val presentableOutput: Observable<RegistrationPresentable> =
        appStore.observe { appState ->
            when {
                isNull(appState.networkState.reachability).not() -> {
                    when {
                        // A reachability with no value yet counts as online, so startup shows
                        // Loading or the code. Only a known value whose server flag is not true
                        // gives NoInternet.
                        appState.networkState.reachability.value == null
                                || appState.networkState.reachability.value?.isServerReachable == true -> {
                            // A code that is not a String, or is empty, means it has not arrived,
                            // so Loading is shown. Otherwise the code fills the base URL's format
                            // placeholder to build quickUrl.
                            when (val value = appState.authenticationState.simplifiedCode.value) {
                                is String -> {
                                    when {
                                        value.isEmpty() -> RegistrationPresentable.Loading
                                        else ->
                                            RegistrationPresentable.ReadyToRegister(
                                                code = value,
                                                quickUrl = String.format(Constants.QuickLoginUrl.BASE_URL, value)
                                            )
                                    }
                                }
                                else -> RegistrationPresentable.Loading
                            }
                        }
                        else -> RegistrationPresentable.NoInternet
                    }
                }
                else -> RegistrationPresentable.NoInternet
            }
        }
            .distinctUntilChanged()

    /**
     * fromCallable calls the repository on each subscription, not when the view model is built.
     */
    val versionName: Single<String> =
        Single.fromCallable {
            systemRepository.getAppVersion().name
        }
}
