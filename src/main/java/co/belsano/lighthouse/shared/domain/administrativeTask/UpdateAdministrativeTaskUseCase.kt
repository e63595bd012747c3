/*
 * Sends finished administrative tasks to the API and then deletes their stored parameters locally.
 * Each list of finished tasks from the DAO is flattened into (task id, update request) pairs. Each
 * pair goes through updateTask, and the task id it maps to drives the local delete.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.mapper.toUpdateTaskRequest
import co.belsano.lighthouse.model.network.UpdateTaskRequest
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTasksParametersDaoProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import io.reactivex.rxjava3.core.Observable

class UpdateAdministrativeTaskUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val adminTasksParametersDaoProvider: AdminTasksParametersDaoProvider,
    private val apiProvider: ApiProvider
) : UseCase<String>(), ErrorHandler {
    override val pipeline get() =
        adminTaskDaoProvider.getFinishedTasks
            .getBuildUpdateTaskRequest()
            .getUpdateTask()
            .getDeleteTaskLocally()

    private fun Observable<List<AdminTaskEntity>>.getBuildUpdateTaskRequest() =
        flatMapIterable {
            // Tasks whose mapping to an update request yields null are dropped here, so they are
            // never sent and their parameters stay stored.
            it.mapNotNull { finishedTask ->
                finishedTask.toUpdateTaskRequest()?.let { Pair(finishedTask.taskId, it) }
            }
        }

    private fun Observable<Pair<String, UpdateTaskRequest>>.getUpdateTask() =
        switchMapSingle { (taskId, request) ->
            apiProvider.updateTask(taskId, request)
                .ignoreError()
                .map { taskId }
        }

    private fun Observable<String>.getDeleteTaskLocally() =
        doOnNext {
            adminTasksParametersDaoProvider.deleteAdminTaskParametersByTaskId(it)
        }
}
