/*
 * Maintains the route stack as an insertion-ordered set whose last entry is the top. Navigate
 * pushes onto or swaps the top, Close pops it, and cleaning or logging out leaves only the Launch
 * route. A stack can also be restored wholesale, and the displayed route is tracked separately.
 * Unrelated actions pass through unchanged.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.states.NavigationState
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.addLast
import co.belsano.lighthouse.util.optional
import co.belsano.lighthouse.util.removeLast
import co.belsano.lighthouse.util.replaceLast

val navigationReducer: (NavigationState, Action) -> NavigationState = { state, action ->
  when (action) {
    is NavigationAction -> handle(action, state)
    is AuthenticationAction -> handle(action, state)
    else -> state
  }
}

private fun handle(action: NavigationAction, state: NavigationState): NavigationState =
    when (action) {
      is NavigationAction.Navigate -> {
        // toMutableSet copies into a LinkedHashSet, which keeps the order and leaves the previous
        // state's stack untouched.
        val new = state.routeStack
            .toMutableSet()
            // With keepCurrent the target goes on top; otherwise it takes the top's place. For
            // example, [Launch, A] navigating to B gives [Launch, A, B] or [Launch, B].
            if (action.keepCurrent) new.addLast(action.targetRoute) else new.replaceLast(
                action.targetRoute
            )
            state.copy(new)
      }
      is NavigationAction.Close -> {
        val new = state.routeStack
            .toMutableSet()
            // Drops the top route from the copy, so the route beneath it becomes the top.
            new.removeLast()
            state.copy(new)
      }
      is NavigationAction.CleanRouteStack -> state.copy(linkedSetOf(Route.Launch))
      is NavigationAction.RestoreRouteStack -> state.copy(routeStack = action.stack)
      is NavigationAction.SetDisplayedRoute -> state.copy(displayedRoute = action.route.optional)
    }

private fun handle(action: AuthenticationAction, state: NavigationState): NavigationState =
    when (action) {
      is AuthenticationAction.CompleteLogout -> {
        // Logout builds a new state rather than copying the old one, so the displayed route and
        // any other fields fall back to their defaults.
        val new = mutableSetOf<Route>()
        new.addLast(Route.Launch)
        NavigationState(new)
      }
      else -> state
    }
