/*
 * Opens the menu template when the screen is touched and the current playlist has a menu. Each
 * authentication emission restarts the touch watch, which passes on only true touch values and
 * ends at the first one seen while logged out. Each touch then checks the current playlist and
 * asks the player state to show the menu.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

/**
 * On the touch of the screen, if a menu exists for the playlist, show the menu.
 */
class ShowMenuTemplateUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val interactiveReduxProvider: InteractiveReduxProvider,
    private val playerReduxProvider: PlayerReduxProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .let(::getWatchTouchInteraction)
            .let(::getMenuExists)

    private fun getWatchTouchInteraction(source: Observable<Unit>) = source
        .switchMap {
            interactiveReduxProvider.watchIsTouching
                .filterTrue()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private fun getMenuExists(source: Observable<Unit>) = source
        .map {
            val currentPlaylist = playerReduxProvider.currentPlaylist
            // A missing playlist and a menu template id of 0 both count as no menu, so that touch
            // is ignored.
            currentPlaylist != null && currentPlaylist.menuTemplateId != 0
        }
        .filterTrue()
        .doOnNext {
            playerReduxProvider.showMenuTemplate()
        }
}
