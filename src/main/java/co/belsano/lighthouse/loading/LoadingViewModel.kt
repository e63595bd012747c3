/*
 * Supplies the loading screen's data and actions: the app version name read lazily from
 * SystemRepository, a password-required signal from the settings store, and a settings request
 * that is gated on authentication and logged to analytics.
 */
package co.belsano.lighthouse.loading

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Unit
import kotlin.collections.listOf

class LoadingViewModel(
    private val systemRepository: SystemRepository,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val settingsReduxProvider: SettingsReduxProvider,
    private val firebaseProvider: FirebaseProvider,
) : ViewModel() {
    val requestPasswordFormOutput: Observable<Unit> =
        settingsReduxProvider.watchIsPasswordRequired.filterTrue()

    /**
     * fromCallable defers getAppVersion until subscription and runs it again for each subscriber.
     */
    val versionName: Single<String> =
        Single.fromCallable { systemRepository.getAppVersion().name }

    // Settings can only be opened while authenticated
    fun requestSettings() {
        // When not authenticated, the request is dropped silently and no analytics event is
        // logged.
        if (authenticationReduxProvider.isAuthenticated) {
            settingsReduxProvider.requestOpenSettings()
            // The open_from value distinguishes this source from the expired screen's otherwise
            // identical event.
            firebaseProvider.logEvent(
                Event(
                    name = "request_open_window",
                    params = listOf(
                        "go_to" to "settings_window",
                        "open_from" to "information_window",
                        "action_trigger" to "complete_click_count"
                    )
                )
            )
        }
    }
}
