/*
 * Clears the player's parent template each time the current playlist's parentTemplateId passes
 * isNullOrEqual(0). Every authentication emission restarts the playlist watch through switchMap.
 * That watch ends at the first playlist update seen while isAuthenticated is false.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.isNullOrEqual

import io.reactivex.rxjava3.core.Observable

class CleanContainerTemplateUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val playerReduxProvider: PlayerReduxProvider,
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .getWatchCurrentParentTemplateId()
            .getCleanParentTemplate()

    private fun Observable<Unit>.getWatchCurrentParentTemplateId() = switchMap {
        // Each playlist update that passes the check gets through filterTrue, so
        // cleanParentTemplate runs again on repeated matching updates, not just on the first.
        playerReduxProvider.watchCurrentPlaylist.map { it.value?.parentTemplateId.isNullOrEqual(0) }.filterTrue()
            .takeWhile { authenticationReduxProvider.isAuthenticated }
    }

    private fun Observable<Unit>.getCleanParentTemplate() = doOnNext {
        playerReduxProvider.cleanParentTemplate()
    }
}
