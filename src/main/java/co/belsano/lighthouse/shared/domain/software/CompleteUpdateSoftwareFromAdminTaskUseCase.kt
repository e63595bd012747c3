/*
 * Marks the in-progress software-update admin task as completed each time authentication changes
 * to authenticated. The authentication change stream feeds a single database update per emission,
 * and the update's result is not used downstream.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class CompleteUpdateSoftwareFromAdminTaskUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = watchAuthenticationStatusChangeToAuthenticated
        .updateTaskStatus

    private val watchAuthenticationStatusChangeToAuthenticated get() = authenticationReduxProvider.watchAuthenticationStatusChangeToAuthenticated
        .filterTrue()

    /**
     * switchMapSingle drops a pending database update when a newer authentication change arrives.
     * The call passes in-progress, completed and the update-software operation.
     */
    private val Observable<Unit>.updateTaskStatus get() = switchMapSingle {
        adminTaskDaoProvider.updateTaskStatus(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.TaskStatus.Completed,
            AdminTaskEntity.Operation.UpdateSoftware
        )
    }
}
