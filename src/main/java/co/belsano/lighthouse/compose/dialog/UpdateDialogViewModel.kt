/*
 * Turns the dialog's two choices into calls on the software redux provider and private
 * preferences: skipping clears software state and raises a skip counter, while updating starts the
 * update and restores that counter.
 */
package co.belsano.lighthouse.compose.dialog

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider

class UpdateDialogViewModel(
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
) : ViewModel() {

    fun skipUpdate() {
        softwareReduxProvider.cleanSoftware()
        privatePreferencesProvider.increaseSkipCounter()
    }

    fun updateApplication() {
        softwareReduxProvider.updateSoftware()
        privatePreferencesProvider.restoreSkipCounter()
    }
}
