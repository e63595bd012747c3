/*
 * Moves pending CleanAllMedia admin tasks to InProgress. Each authentication emission restarts the
 * watch for pending tasks. Each emission of that watch runs one status update from Pending to
 * InProgress, limited to that operation.
 */
package co.belsano.lighthouse.shared.domain.clean

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import io.reactivex.rxjava3.core.Observable

class StartCleanAllMediaUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTasksDaoProvider: AdminTaskDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = getWatchAdminTasks()
            .switchMapSingle {
                adminTasksDaoProvider.updateTaskStatus(
                    currentStatus = AdminTaskEntity.TaskStatus.Pending,
                    newStatus = AdminTaskEntity.TaskStatus.InProgress,
                    operation = AdminTaskEntity.Operation.CleanAllMedia
                )
            }

    private fun getWatchAdminTasks(): Observable<Unit> {
        return authenticationReduxProvider.watchIsAuthenticated
            .switchMap {
                adminTasksDaoProvider.isAnyCleanAllMediaTaskPending
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
            }
    }
}
