/*
 * Sends the app back to loading once the player screen has no current item. Each player-activity
 * signal starts a watch of item availability. That watch is evaluated into a route and passed to
 * navigate as a side effect, so the pipeline emits the routes it navigated to.
 */
package co.belsano.lighthouse.shared.domain.navigation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class PlayerNavigationUseCase(
    private val playerReduxProvider: PlayerReduxProvider,
    private val navigationReduxProvider: NavigationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider
) : UseCase<Route>() {

    override val pipeline: Observable<Route>
        get() = watchIsPlayerActivity
            .getWatchIsThereACurrentItemAvailable()
            .getEvaluateRoute()
            .getNavigate()

    private val watchIsPlayerActivity: Observable<Unit>
        get() = navigationReduxProvider.getWatchIsPlayerActivity().filterTrue()

    private fun Observable<Unit>.getWatchIsThereACurrentItemAvailable(): Observable<Boolean> =
        switchMap {
            // takeWhile ignores the emitted value and rereads route and lifecycle state. The first
            // item seen outside the player route or in the background is dropped, and the watch
            // completes until the next activity signal.
            playerReduxProvider.watchIsThereACurrentItemAvailable.takeWhile {
                navigationReduxProvider.isInRoute(Route.Player) &&
                        lifecycleReduxProvider.isRunningInForeground()
            }
        }

    // While an item is available the player stays; otherwise go back to loading.
    private fun Observable<Boolean>.getEvaluateRoute(): Observable<Route> =
        filterOptionalNotNull {
            if (it) noNavigationRequired()
            else Route.Loading
        }

    private fun Observable<Route>.getNavigate(): Observable<Route> =
        doOnNext { navigationReduxProvider.navigate(it) }
}
