/*
 * Watches log admin tasks while the user is authenticated and moves them from Pending to
 * InProgress. Every authentication emission restarts the watch. Each emission of the watch
 * triggers one status update for the Log operation.
 */
package co.belsano.lighthouse.shared.domain.log

import co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.TaskStatus
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider

import io.reactivex.rxjava3.core.Observable

class RequestLogUseCase internal constructor(
    internal val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider
            .watchIsAuthenticated
            .let { getWatchLogAdminTask(it) }
            .let { getUpdateTaskStatus(it) }

    /**
     * switchMap drops the previous watch on each authentication emission. takeWhile completes the
     * watch at the first emission where isAuthenticated is false, and that emission is not passed
     * on.
     */
    private fun getWatchLogAdminTask(source: Observable<Unit>) =
        source
            .switchMap {
                adminTaskDaoProvider
                    .watchLogAdminTask
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
            }

    private fun getUpdateTaskStatus(source: Observable<Unit>) =
        source
            .switchMapSingle {
                // A watch emission arriving before this update finishes disposes the pending
                // update and starts a new one.
                adminTaskDaoProvider.updateTaskStatus(TaskStatus.Pending, TaskStatus.InProgress, Operation.Log)
            }
}
