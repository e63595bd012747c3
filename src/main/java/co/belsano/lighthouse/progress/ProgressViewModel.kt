/*
 * Connects the progress screen to settings state. It exposes when a password is required and, on
 * request, asks the settings provider to open settings and logs an analytics event describing the
 * navigation.
 */
package co.belsano.lighthouse.progress

import androidx.lifecycle.ViewModel

import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

import kotlin.Unit

class ProgressViewModel(
    private val settingsReduxProvider: SettingsReduxProvider,
    private val firebaseProvider: FirebaseProvider
) : ViewModel() {

    /**
     * Derived from watchIsPasswordRequired through filterTrue, which yields Unit emissions that
     * ProgressActivity turns into the password dialog.
     */
    val requestPasswordFormOutput: Observable<Unit> = settingsReduxProvider.watchIsPasswordRequired.filterTrue()

    // region inputs
    fun requestSettings() {
        settingsReduxProvider.requestOpenSettings()
        // Logged after the open request, with go_to, open_from and action_trigger set to
        // settings_window, progress_window and complete_click_count.
        firebaseProvider.logEvent(
            Event(
                EVENT_NAME_REQUEST_OPEN_WINDOW,
                listOf(
                    EVENT_PARAM_GO_TO to "settings_window",
                    EVENT_PARAM_OPEN_FROM to "progress_window",
                    EVENT_PARAM_ACTION_TRIGGER to "complete_click_count"
                )
            )
        )
    }
    // endregion

    companion object {
        private const val EVENT_NAME_REQUEST_OPEN_WINDOW = "request_open_window"
        private const val EVENT_PARAM_GO_TO = "go_to"
        private const val EVENT_PARAM_OPEN_FROM = "open_from"
        private const val EVENT_PARAM_ACTION_TRIGGER = "action_trigger"
    }
}
