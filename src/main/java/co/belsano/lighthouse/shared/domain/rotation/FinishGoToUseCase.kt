/*
 * Marks a GoTo admin task once the player reaches the item it targets. Authentication emissions
 * start a watch of the stored goto item id, and each id starts a watch of the current player item.
 * Each matching item then triggers updateTaskStatus with InProgress, Completed and GoTo. Every
 * stage uses switchMap, so a newer authentication emission or id drops the earlier watch.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

class FinishGoToUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider,
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .getWatchGoToItemId()
            .getWatchCurrentItem()
            .getUpdateTaskStatus()


    private fun Observable<Unit>.getWatchGoToItemId() = switchMap {
        // takeWhile checks isAuthenticated only when an id arrives, so after a logout the watch
        // ends at the next id, not at once.
        adminTaskDaoProvider.gotoItemId.takeWhile { authenticationReduxProvider.isAuthenticated }
    }

    /**
     * Matching is by itemId alone. For id 42, every current item with itemId 42 emits, not only
     * the first.
     */
    private fun Observable<Int>.getWatchCurrentItem() = switchMap { itemId ->
        playerReduxProvider.watchCurrentItem.filter { it.itemId == itemId }.toUnit()
    }

    private fun Observable<Unit>.getUpdateTaskStatus() = switchMapSingle {
        adminTaskDaoProvider.updateTaskStatus(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.TaskStatus.Completed,
            AdminTaskEntity.Operation.GoTo
        )
    }

}
