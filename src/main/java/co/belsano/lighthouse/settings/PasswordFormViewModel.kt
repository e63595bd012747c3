/*
 * Checks an entered password against the stored settings password and drives the store from the
 * result. A match emits true and then dispatches navigation to Settings; a mismatch only emits
 * false. The dialog calls clearSettingsPasswordRequest when it closes.
 */
package co.belsano.lighthouse.settings

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.shared.redux.states.Route
import io.reactivex.rxjava3.core.Single

class PasswordFormViewModel(
    private val appStore: AppStore,
    private val privatePreferencesRepository: PrivatePreferencesRepository
) : ViewModel() {
    fun validatePassword(password: String): Single<Boolean> {
        // The comparison runs on subscription, on the subscriber's thread, and the result is
        // emitted before the navigation dispatch.
        return Single.create { emitter ->
            if (privatePreferencesRepository.settingsPassword == password) {
                emitter.onSuccess(true)
                appStore.dispatch(
                    NavigationAction.Navigate(Route.Settings, true)
                )
            } else {
                emitter.onSuccess(false)
            }
        }
    }

    fun clearSettingsPasswordRequest() {
        appStore.dispatch(
            SettingsAction.ClearSettingsPasswordRequest
        )
    }
}
