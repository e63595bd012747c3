/*
 * Navigates to Route.Launch when the stored license reports active while the license-expired flag
 * is true. Each authentication emission switches to a watch on the expired flag. Each true expired
 * value switches to a watch on the license-active preference, so only the newest inner stream
 * stays live.
 */
package co.belsano.lighthouse.shared.domain.license

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

internal class RestoreReproductionStateUseCase(private val authenticationReduxProvider: AuthenticationReduxProvider,
                                               private val navigationReduxProvider: NavigationReduxProvider,
                                               private val privatePreferencesProvider: PrivatePreferencesProvider): UseCase<Route>() {

    override val pipeline: Observable<Route> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .getWatchCurrentRoute()
            .getWatchLicenseState()
            .informAppState()

    /**
     * Only true expired values pass, and each one replaces the previous license-active watch.
     */
    private fun Observable<Unit>.getWatchCurrentRoute(): Observable<Unit> =
        this.switchMap { navigationReduxProvider.getWatchIsLicenseExpired().filterTrue() }

    private fun Observable<Unit>.getWatchLicenseState(): Observable<Route> =
        this.switchMap {
            privatePreferencesProvider.isLicenseActive()
                .filterTrue()
                .map { Route.Launch }
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated
                            || navigationReduxProvider.isInRoute(Route.LicenseExpired)
                }
        }

    /**
     * Navigation is a side effect, and the route is still emitted downstream.
     */
    private fun Observable<Route>.informAppState(): Observable<Route> =
        this.doOnNext { navigationReduxProvider.navigate(it) }
}
