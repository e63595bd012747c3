/*
 * Turns a go-home request into a change of the current item. Each authentication emission restarts
 * a watch on the go-home flag, each true flag starts a lookup of the home item id, and each id
 * found is written to the player state as the current item. The steps are chained with switchMap,
 * so a newer emission upstream cancels the work still running below it.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

/**
 * Receives a request to go to the home item and updates Redux state accordingly.
 */
class RequestGoHomeUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val itemViewsDaoProvider: ItemViewsDaoProvider
) : UseCase<Int>() {

    override val pipeline: Observable<Int>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .watchGoToHomeRequested
            .let(::getHomeItemId)
            .let(::informAppState)

    /**
     * Switching means a fresh authentication emission drops the old flag watch and subscribes to
     * the flag again; only true values lead to a lookup.
     */
    private val Observable<Unit>.watchGoToHomeRequested: Observable<Unit>
        get() = switchMap {
            playerReduxProvider.watchShouldGoToHomeItem
                .filterTrue()
        }

    /**
     * An id arriving while logged out is dropped and ends only that lookup.
     */
    private fun getHomeItemId(source: Observable<Unit>) = source
        .switchMap {
            itemViewsDaoProvider.getHomeItemId
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private fun informAppState(source: Observable<Int>) = source
        .doOnNext {
            playerReduxProvider.updateCurrentItem(it)
        }
}
