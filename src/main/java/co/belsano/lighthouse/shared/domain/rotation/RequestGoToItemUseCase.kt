/*
 * Reacts to a pending go-to task in the local database by marking it in progress and moving the
 * player to its item. Each authentication emission restarts the watch of pending go-to item ids,
 * which ends at the first id seen while logged out. Each id then triggers a status update from
 * Pending to InProgress for go-to tasks, and the id is forwarded to the player state only after
 * that update succeeds.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import io.reactivex.rxjava3.core.Observable

/**
 * Listens for a pending [AdminTaskEntity] in the local database and receives the itemId of the
 * requested item to go to.
 *
 * Marks the pending [AdminTaskEntity.Operation.GoTo] task as in progress and sends the itemId
 * to Redux.
 */
class RequestGoToItemUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider
) : UseCase<Int>() {

    override val pipeline: Observable<Int>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .let(::getWatchPendingGoToTask)
            .let(::getUpdateTaskStatus)
            .let(::informAppState)

    private fun getWatchPendingGoToTask(source: Observable<Unit>) = source
        .switchMap {
            adminTaskDaoProvider.watchPendingGoToTaskItemId
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    /**
     * switchMapSingle drops an unfinished update's result when a newer id arrives, so only the
     * latest id reaches the player state; a failed update sends its error downstream and
     * terminates the pipeline.
     */
    private fun getUpdateTaskStatus(source: Observable<Int>) = source
        .switchMapSingle { itemId ->
            adminTaskDaoProvider.updateTaskStatus(
                AdminTaskEntity.TaskStatus.Pending,
                AdminTaskEntity.TaskStatus.InProgress,
                AdminTaskEntity.Operation.GoTo
            ).map {
                itemId
            }
        }

    private fun informAppState(source: Observable<Int>) = source
        .doOnNext { playerReduxProvider.updateCurrentItem(it) }
}
