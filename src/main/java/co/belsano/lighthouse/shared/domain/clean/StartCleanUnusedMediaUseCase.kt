/*
 * Moves pending CleanUnusedMedia admin tasks to InProgress. While authenticated, every emission of
 * the stored task parameters triggers one status update for that operation. A new authentication
 * emission discards the current parameter watch and opens another.
 */
package co.belsano.lighthouse.shared.domain.clean

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import io.reactivex.rxjava3.core.Observable

class StartCleanUnusedMediaUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = getWatchUnusedMedia()
            .switchMapSingle {
                adminTaskDaoProvider.updateTaskStatus(
                    currentStatus = AdminTaskEntity.TaskStatus.Pending,
                    newStatus = AdminTaskEntity.TaskStatus.InProgress,
                    operation = AdminTaskEntity.Operation.CleanUnusedMedia
                )
            }

    private fun getWatchUnusedMedia(): Observable<Unit> {
        return authenticationReduxProvider.watchIsAuthenticated
            .switchMap {
                adminTaskDaoProvider.watchCleanUnusedMediaAdminTaskParameters
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
            }
    }
}
