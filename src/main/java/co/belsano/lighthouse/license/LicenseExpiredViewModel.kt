/*
 * Backs the license-expired screen with two pieces: a signal stream derived from the settings
 * store's password-required state, and an action that asks the store to open settings and logs an
 * analytics event.
 */
package co.belsano.lighthouse.license

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import kotlin.collections.listOf

class LicenseExpiredViewModel(
    private val settingsReduxProvider: SettingsReduxProvider,
    private val firebaseProvider: FirebaseProvider,
) : ViewModel() {

    /**
     * Built once at construction from watchIsPasswordRequired via filterTrue; each emission
     * carries no value and only marks when to react.
     */
    val requestPasswordFormOutput: Observable<Unit> =
        settingsReduxProvider.watchIsPasswordRequired.filterTrue()

    /**
     * Unlike the loading screen's version, no authentication check gates this request.
     */
    fun requestSettings() {
        settingsReduxProvider.requestOpenSettings()
        firebaseProvider.logEvent(
            Event(
                name = "request_open_window",
                params = listOf(
                    "go_to" to "settings_window",
                    "open_from" to "expired_window",
                    "action_trigger" to "complete_click_count"
                )
            )
        )
    }
}
