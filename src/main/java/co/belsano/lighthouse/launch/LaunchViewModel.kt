/*
 * Forwards launch-time work from the activity: it persists the initial orientation and asks the
 * redux store to clear navigation history.
 */
package co.belsano.lighthouse.launch

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.NavigationAction

internal class LaunchViewModel(
    private val appStore: AppStore,
    private val privatePreferencesRepository: PrivatePreferencesRepository
) : ViewModel() {

    fun setInitialScreenOrientation(orientation: Int) {
        // The value is an orientation constant taken from the Android configuration.
        privatePreferencesRepository.initialScreenOrientation = orientation
    }

    fun cleanRouteStack() {
        appStore.dispatch(NavigationAction.CleanRouteStack)
    }
}
