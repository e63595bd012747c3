/*
 * While the user is authenticated, each report that the device is moving triggers a lookup of the
 * play-by-movement item id. That id is then handed to the player.
 */
package co.belsano.lighthouse.shared.domain.interaction

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class GoToByMovingUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val interactiveReduxProvider: InteractiveReduxProvider,
    private val itemViewsDaoProvider: ItemViewsDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider
) : UseCase<Int>() {

    /**
     * Each authentication-state emission replaces the inner moving stream through switchMap.
     * Moving events are counted only while the current inner stream is still open.
     */
    override val pipeline: Observable<Int>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .switchMap {
                // isAuthenticated is read at every moving event. The first event seen while it is
                // false completes this inner stream, so later movement is ignored until
                // authentication emits again.
                interactiveReduxProvider.watchIsMoving.filterTrue()
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
            }
            .filterOptionalNotNull { itemViewsDaoProvider.getPlayByMovementItemId }
            .doOnNext { playerReduxProvider.goToFromMoving(it) }
}
