package co.belsano.lighthouse

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.shared.util.Logger
import java.io.Serializable

/**
 * Saves and restores the store's route stack across activity recreation.
 */
class CoordinatorViewModel(
    private val appStore: AppStore
) : ViewModel() {

    private val log = Logger(this)

    /**
     * A copy in stack order, so it can be put in a Bundle.
     */
    fun getCurrentNavigationStack(): Serializable =
        LinkedHashSet(appStore.state.navigationState.routeStack)

    /**
     * Anything but a set of routes (null when nothing was saved) leaves the stack as it is.
     */
    fun restoreNavigation(serializable: Serializable?) {
        val stack = serializable as? Set<*> ?: return
        if (stack.all { it is Route }) {
            appStore.dispatch(
                NavigationAction.RestoreRouteStack(stack.filterIsInstance<Route>().toCollection(LinkedHashSet()))
            )
        }
    }

    fun handlePhysicalHomeButton() {
        log.i("\uD83C\uDFE0 Physical home button pressed on ${appStore.state.navigationState.displayedRoute.value}")
    }
}
