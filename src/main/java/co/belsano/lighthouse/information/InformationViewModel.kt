/*
 * Bridges the information screen to the settings redux provider and to analytics.
 */
package co.belsano.lighthouse.information

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class InformationViewModel(
        private val settingsReduxProvider: SettingsReduxProvider,
        private val firebaseProvider: FirebaseProvider
) : ViewModel() {

    /**
     * Asks the settings provider to open settings, then logs a request_open_window event that
     * records this screen and the click-count trigger.
     */
    fun requestSettings() {
        settingsReduxProvider.requestOpenSettings()
        firebaseProvider.logEvent(
                Event(
                        "request_open_window",
                        listOf(
                                Pair("go_to", "settings_window"),
                                Pair("open_from", "information_window"),
                                Pair("action_trigger", "complete_click_count")
                        )
                )
        )
    }

    /**
     * Passes on only true values of watchIsPasswordRequired, so the activity never gets an event
     * when no password is needed.
     */
    val requestPasswordFormOutput: Observable<Unit> = settingsReduxProvider.watchIsPasswordRequired
            .filterTrue()
}
