/*
 * Keeps the player state's parent template in step with whether the current playlist's parent
 * template has playable channel items. Each authenticated signal starts a watch on the current
 * playlist, and each new non-zero parent template id starts a database query. Each boolean the
 * query emits either adds or clears the parent template in player state, and is then passed on
 * unchanged.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ContainerTemplateViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.toNullIfZero

import io.reactivex.rxjava3.core.Observable

class UpdateContainerTemplateUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val containerTemplateViewsDaoProvider: ContainerTemplateViewsDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider
) : UseCase<Boolean>() {

    override val pipeline: Observable<Boolean> get() {
        return authenticationReduxProvider
                .watchIsAuthenticated
                .getWatchCurrentParentTemplateId()
                .getGetChannelContainer()
                .getInformAppState()
    }

    // Emits the parent template id of the current playlist, skipping missing or zero ids
    private fun Observable<Unit>.getWatchCurrentParentTemplateId(): Observable<Int> =
        switchMap {
            // switchMap replaces the previous playlist watch on each authenticated signal.
            // takeWhile is checked only when a playlist value arrives, so the watch ends on the
            // first change after logout, not at logout itself.
            playerReduxProvider
                .watchCurrentPlaylist
                .filterOptionalNotNull {
                    // An id of 0 becomes null here, so the filter drops it just as it drops a
                    // missing playlist.
                    it.value?.parentTemplateId?.toNullIfZero()
                }
                .distinctUntilChanged()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    /**
     * switchMap drops the query for the previous parent template id.
     */
    private fun Observable<Int>.getGetChannelContainer(): Observable<Boolean> =
        switchMap { parentTemplateId ->
            containerTemplateViewsDaoProvider
                    .getChannelTemplateViewsHasPlayableItems(parentTemplateId)
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    /**
     * This is a side effect only: true calls addParentTemplate, false calls cleanParentTemplate,
     * and the boolean continues downstream.
     */
    private fun Observable<Boolean>.getInformAppState(): Observable<Boolean> = doOnNext { hasContainers ->
        if (hasContainers) playerReduxProvider.addParentTemplate() else playerReduxProvider.cleanParentTemplate()
    }
}
