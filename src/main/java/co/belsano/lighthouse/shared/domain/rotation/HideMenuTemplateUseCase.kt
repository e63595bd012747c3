/*
 * Removes the menu template whenever the playlist has no menu or the toggled touch stream reports
 * no touch. After each authentication emission, a playlist-derived flag and that touch flag are
 * joined with combineLatest and ORed. Only changes of the result to true reach removeMenuTemplate.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toggle

import io.reactivex.rxjava3.core.Observable

class HideMenuTemplateUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val interactiveReduxProvider: InteractiveReduxProvider,
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .getWatchCurrentMenuAndTouchInteraction()
            .getCleanMenuTemplate()


    private fun Observable<Unit>.getWatchCurrentMenuAndTouchInteraction(): Observable<Unit> =
        switchMap {
            val isMenuTemplateHidden =
                playerReduxProvider.watchCurrentPlaylist.map {
                    val value = it.value
                    // A missing playlist counts as hidden, as does a menuTemplateId of 0.
                    value == null || value.menuTemplateId == 0
                }
            val isNotTouching = interactiveReduxProvider.watchIsTouching.toggle()

            // combineLatest stays silent until both streams have emitted once. After that,
            // distinctUntilChanged blocks a second removal while the result stays true. For
            // example, if the menu id turns 0 while nothing is touched, the result is already
            // true, so nothing new is emitted.
            Observable.combineLatest(isMenuTemplateHidden, isNotTouching) { menuHidden, notTouching ->
                menuHidden || notTouching
            }.subscribeOnComputationThread().distinctUntilChanged().filterTrue()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private fun Observable<Unit>.getCleanMenuTemplate() = doOnNext {
        playerReduxProvider.removeMenuTemplate()
    }
}
