/*
 * Copies each scheduled admin task that becomes current into the admin task table. Every
 * authentication emission restarts a watch on the current scheduled task id. The stored schedule
 * row for that id is looked up, and ids with no row are dropped. The row is then turned into an
 * AdminTaskEntity and inserted with no parameters.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTasksParametersDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAdminTasksDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.TaskReduxProvider
import co.belsano.lighthouse.util.filterOptionalNotNull

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ExecuteScheduledTaskUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val taskReduxProvider: TaskReduxProvider,
    private val scheduledAdminTasksDaoProvider: ScheduledAdminTasksDaoProvider,
    private val adminTasksParametersDaoProvider: AdminTasksParametersDaoProvider
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .watchCurrentScheduledTaskId()
            .getScheduledAdminTask()
            .insertAdminTask()

    /**
     * This watch has no logout check, so it keeps running until the next authentication emission
     * replaces it.
     */
    private fun Observable<Unit>.watchCurrentScheduledTaskId() = switchMap {
        taskReduxProvider.watchCurrentScheduledTask
    }

    /**
     * The DAO lookup runs synchronously, on whatever thread emits the scheduled task id. An id
     * whose row is already deleted is dropped.
     */
    private fun Observable<String>.getScheduledAdminTask() = filterOptionalNotNull { scheduledTaskId ->
        scheduledAdminTasksDaoProvider.getScheduledAdminTask(scheduledTaskId)
    }

    private fun Observable<ScheduleTaskEntity>.insertAdminTask() = switchMapSingle {
        // Copies the id, operation and status from the schedule row; the trailing true is set for
        // every task converted here.
        val adminTaskEntity = AdminTaskEntity(
            it.scheduledTaskId, it.operation, it.taskStatus, true
        )
        // fromCallable defers the insert until switchMapSingle subscribes to it.
        Single.fromCallable {
            adminTasksParametersDaoProvider.insertSingleAdminTaskParameters(adminTaskEntity, null)
            // Returns Unit so the Single emits the pipeline's Unit type, whatever the insert
            // returns.
            Unit
        }
    }
}
