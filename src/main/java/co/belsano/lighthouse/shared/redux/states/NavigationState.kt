package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.getOptionalNull

/**
 * The LinkedHashSet default keeps routes in insertion order and drops duplicates.
 */
data class NavigationState(
    val routeStack: Set<Route> = LinkedHashSet(),
    val displayedRoute: Optional<Route?> = getOptionalNull()
) {

    /**
     * Checks only the displayed route, not whether the route is anywhere in routeStack.
     */
    fun isInRoute(route: Route): Boolean {
        return displayedRoute.value == route
    }

}
