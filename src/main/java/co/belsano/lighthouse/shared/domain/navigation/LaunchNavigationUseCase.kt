/*
 * Picks the first screen after launch from the authentication status and navigates there. Each
 * time the launch-activity flag turns true, the pipeline subscribes to authentication status
 * changes while the route is still Launch. It maps each status to a route or to no route, and
 * hands every resulting route to the navigation provider before emitting it.
 */
package co.belsano.lighthouse.shared.domain.navigation

import co.belsano.lighthouse.model.dto.LicenseStatus
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.states.AuthenticationStatus
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class LaunchNavigationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val privatePreferencesRepository: PrivatePreferencesRepository,
    private val navigationReduxProvider: NavigationReduxProvider,
) : UseCase<Route>() {
    override val pipeline: Observable<Route> get() = watchIsLaunchActivity()
        .watchAuthenticationStatus()
        .evaluateInitialRoute()
        .navigate()

    private fun watchIsLaunchActivity(): Observable<Unit> = navigationReduxProvider
        .getWatchIsLaunchActivity()
        .filterTrue()

    /**
     * switchMap drops the status subscription from an earlier launch visit, and takeWhile checks
     * the route on each status, completing on the first one that arrives after the route has left
     * Launch without forwarding it.
     */
    private fun Observable<Unit>.watchAuthenticationStatus(): Observable<AuthenticationStatus> = switchMap {
        authenticationReduxProvider
            .watchAuthenticationStatus
            .takeWhile { navigationReduxProvider.isInRoute(Route.Launch) }
    }

    private fun Observable<AuthenticationStatus>.evaluateInitialRoute(): Observable<Route> = filterOptionalNotNull {
        when (it) {
            AuthenticationStatus.RegistrationRequested -> Route.Registration
            // An authenticated user with an Expired or Inactive license goes to LicenseExpired;
            // any other stored license status goes to Loading.
            AuthenticationStatus.Authenticated -> when (privatePreferencesRepository.licenseStatus) {
                LicenseStatus.Expired, LicenseStatus.Inactive -> Route.LicenseExpired
                else -> Route.Loading
            }
            // There is no else branch: each remaining status is listed, so the when stays
            // exhaustive and a new status must be placed here before this compiles.
            AuthenticationStatus.Unknown,
            AuthenticationStatus.BackupNotFound,
            AuthenticationStatus.DeviceKeysSaved,
            AuthenticationStatus.SettingSaved,
            AuthenticationStatus.LogoutRequested -> noNavigationRequired()
        }
    }

    /**
     * Navigation is a side effect, and the same route is still emitted as the use case's output.
     */
    private fun Observable<Route>.navigate(): Observable<Route> = doOnNext { navigationReduxProvider.navigate(it) }
}
