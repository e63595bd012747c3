/*
 * Navigation actions in a sealed hierarchy, carrying a target route, a whole route stack or a
 * displayed route.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.Action

internal sealed class NavigationAction : Action {
    /**
     * keepCurrent defaults to false, so Navigate(route) equals Navigate(route, false).
     */
    data class Navigate(val targetRoute: Route, val keepCurrent: Boolean = false) : NavigationAction()

    /**
     * The stack is a Set, so it holds no duplicate routes.
     */
    data class RestoreRouteStack(val stack: Set<Route>) : NavigationAction()

    object Close : NavigationAction()

    object CleanRouteStack : NavigationAction()

    data class SetDisplayedRoute(val route: Route) : NavigationAction()
}
