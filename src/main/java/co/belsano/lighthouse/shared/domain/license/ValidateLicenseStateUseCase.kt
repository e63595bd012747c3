/*
 * Navigates to Route.LicenseExpired whenever the stored license is reported inactive or expired
 * while the user is authenticated. Each authentication emission switches to a fresh watch on that
 * preference, and each route it emits triggers navigation as a side effect.
 */
package co.belsano.lighthouse.shared.domain.license

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

internal class ValidateLicenseStateUseCase(private val authenticationReduxProvider: AuthenticationReduxProvider,
                                           private val privatePreferencesProvider: PrivatePreferencesProvider,
                                           private val navigationReduxProvider: NavigationReduxProvider): UseCase<Route>() {

    override val pipeline: Observable<Route> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .getWatchLicenseState()
            .informAppState()

    /**
     * switchMap disposes the previous preference watch, so only one is active at a time.
     */
    private fun Observable<Unit>.getWatchLicenseState(): Observable<Route> =
        this.switchMap {
            privatePreferencesProvider.isLicenseInactiveOrExpired()
                .filterTrue()
                .map { Route.LicenseExpired }
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated
                }
        }

    private fun Observable<Route>.informAppState(): Observable<Route> =
        this.doOnNext { navigationReduxProvider.navigate(it) }
}
