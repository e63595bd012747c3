/*
 * Routes the user out of the registration screen once permissions and authentication allow it.
 * Each registration-activity signal watches the toggled permissions flag, and each flag value in
 * turn watches authentication, both only while the route is Registration. The combined pair
 * becomes a route plus a flag, and that flag decides whether navigation keeps or replaces the
 * current route.
 */
package co.belsano.lighthouse.shared.domain.navigation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PermissionsReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toggle
import io.reactivex.rxjava3.core.Observable

class RegistrationNavigationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val permissionReduxProvider: PermissionsReduxProvider,
    private val navigationReduxProvider: NavigationReduxProvider
) : UseCase<Pair<Route, Boolean>>() {

    override val pipeline: Observable<Pair<Route, Boolean>>
        get() = watchIsRegistrationActivity
            .getWatchArePermissionsNotCompleted()
            .getWatchAuthenticationStatus()
            .getEvaluateRoute()
            .getNavigate()

    private val watchIsRegistrationActivity: Observable<Unit>
        get() = navigationReduxProvider.getWatchIsRegistrationActivity().filterTrue()

    private fun Observable<Unit>.getWatchArePermissionsNotCompleted(): Observable<Boolean> =
        switchMap {
            // The flag from watchAreAllGrantedOrUnsupported passes through toggle() and is treated
            // from here on as arePermissionsNotCompleted.
            permissionReduxProvider.watchAreAllGrantedOrUnsupported
                .toggle()
                .takeWhile {
                    navigationReduxProvider.isInRoute(Route.Registration)
                }
        }

    private fun Observable<Boolean>.getWatchAuthenticationStatus(): Observable<Pair<Boolean, Boolean>> =
        switchMap { arePermissionsNotCompleted ->
            authenticationReduxProvider.watchAuthentication.map {
                Pair(arePermissionsNotCompleted, it)
            }.takeWhile {
                navigationReduxProvider.isInRoute(Route.Registration)
            }
        }

    // The second value tells whether the current route is kept on the back stack.
    private fun Observable<Pair<Boolean, Boolean>>.getEvaluateRoute(): Observable<Pair<Route, Boolean>> =
        filterOptionalNotNull {
            val (arePermissionsNotCompleted, isUserAuthenticated) = it

            // Permissions take precedence: (true, false) and (true, true) both give (Permissions,
            // true), (false, true) gives (Loading, false), and only (false, false) falls to
            // noNavigationRequired().
            if (arePermissionsNotCompleted) Pair(Route.Permissions, true)
            else {
                if (isUserAuthenticated) {
                    Pair(Route.Loading, false)
                } else {
                    noNavigationRequired()
                }
            }
        }

    private fun Observable<Pair<Route, Boolean>>.getNavigate(): Observable<Pair<Route, Boolean>> =
        doOnNext {
            val (route, isShim) = it

            // For example, (Permissions, true) calls navigateKeepingCurrentRoute, whereas
            // (Loading, false) calls navigate.
            if (isShim) {
                navigationReduxProvider.navigateKeepingCurrentRoute(route)
            } else {
                navigationReduxProvider.navigate(route)
            }
        }
}
