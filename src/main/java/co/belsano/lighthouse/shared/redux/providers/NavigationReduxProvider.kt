package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.NavigationState
import co.belsano.lighthouse.shared.redux.states.Route

import io.reactivex.rxjava3.core.Observable

/**
 * Route checks come in a general form, isInRoute, and one fixed form, isInInformationRoute.
 */
interface NavigationReduxProvider {
    val watchIsLaunchActivity: Observable<Boolean>
    val watchIsProgressActivity: Observable<Boolean>
    val watchIsPlayerActivity: Observable<Boolean>
    val getNavigationState: NavigationState
    val watchIsRegistrationActivity: Observable<Boolean>
    val watchIsInformationActivity: Observable<Boolean>
    val watchIsSettingsActivity: Observable<Boolean>
    val watchIsLicenseExpired: Observable<Boolean>
    val watchIsLoadingActivity: Observable<Boolean>

    fun isInRoute(route: Route): Boolean

    fun isInInformationRoute(): Boolean

    /**
     * Both navigation commands take a single Route.
     */
    fun navigate(route: Route)

    fun navigateKeepingCurrentRoute(route: Route)
}
