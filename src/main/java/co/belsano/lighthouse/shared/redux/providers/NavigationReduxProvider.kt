/*
 * Declares screen navigation with getter-style functions instead of properties: a Boolean stream
 * per activity and one for license expiry, and a NavigationState snapshot. It also declares route
 * checks and two navigate calls that each take a Route.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.NavigationState
import co.belsano.lighthouse.shared.redux.states.Route

import io.reactivex.rxjava3.core.Observable

interface NavigationReduxProvider {
    fun getWatchIsLaunchActivity(): Observable<Boolean>
    fun getWatchIsProgressActivity(): Observable<Boolean>
    fun getWatchIsPlayerActivity(): Observable<Boolean>
    fun getGetNavigationState(): NavigationState
    fun getWatchIsRegistrationActivity(): Observable<Boolean>
    fun getWatchIsInformationActivity(): Observable<Boolean>
    fun getWatchIsSettingsActivity(): Observable<Boolean>
    fun getWatchIsLicenseExpired(): Observable<Boolean>
    fun getWatchIsLoadingActivity(): Observable<Boolean>

    /**
     * Takes any Route, while isInInformationRoute takes no argument.
     */
    fun isInRoute(route: Route): Boolean

    fun isInInformationRoute(): Boolean

    fun navigate(route: Route)

    fun navigateKeepingCurrentRoute(route: Route)
}
