/*
 * Turns pending update-software admin tasks into software checks. While the user is authenticated
 * and auto update is supported, each emission of isAnyUpdateSoftwareTaskPending moves Pending
 * UpdateSoftware tasks to InProgress. After that, it calls checkSoftwareWithAutoDownload. The
 * status change must finish before the check runs, because the check is chained after the Single.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import io.reactivex.rxjava3.core.Observable

class CheckSoftwareFromAdminTaskUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider
            .watchIsAuthenticated
            .getWatchPendingUpdateSoftwareAdminTask()
            .getUpdateTaskStatus()
            .getCheckSoftware()

    /**
     * takeWhile completes the watch, not just one emission, the first time the user is logged
     * out or auto update is unsupported; the next authentication emission starts it again.
     */
    private fun Observable<Unit>.getWatchPendingUpdateSoftwareAdminTask(): Observable<Unit> {
        return this
            .switchMap {
                // A new authentication emission replaces this watch, so only one pending-task
                // watch is live at a time.
                adminTaskDaoProvider.isAnyUpdateSoftwareTaskPending
                    .takeWhile { authenticationReduxProvider.isAuthenticated && systemRepository.isAutoUpdateSupported() }
            }
    }

    private fun Observable<Unit>.getUpdateTaskStatus(): Observable<Unit> {
        // switchMapSingle drops an unfinished status update when a new pending signal arrives, and
        // only the latest update's result goes on to the check. If updateTaskStatus fails, the
        // error ends the pipeline and no check runs.
        return this
            .switchMapSingle {
                adminTaskDaoProvider.updateTaskStatus(
                    AdminTaskEntity.TaskStatus.Pending,
                    AdminTaskEntity.TaskStatus.InProgress,
                    AdminTaskEntity.Operation.UpdateSoftware
                )
            }
    }

    private fun Observable<Unit>.getCheckSoftware(): Observable<Unit> {
        return this
            .doOnNext { softwareReduxProvider.checkSoftwareWithAutoDownload() }
    }
}
