/*
 * Downloads administrative tasks each time the task redux state reports that saving is in
 * progress, stores them, then records the server's task version. The pipeline chains four
 * transformers in a fixed order: fetch, persist the tasks, persist the version, then report
 * completion to redux. A failed request or a response missing its version or task list resets the
 * redux status, so no task data or version is written for that round.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.mapper.toAdminTaskEntity
import co.belsano.lighthouse.model.mapper.toTaskParametersEntity
import co.belsano.lighthouse.model.network.AdminTask
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTasksParametersDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.TaskReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class RequestAndSaveTaskUseCase constructor(
    private val taskReduxProvider: TaskReduxProvider,
    private val apiProvider: ApiProvider,
    private val adminTasksParametersDaoProvider: AdminTasksParametersDaoProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
) : UseCase<VersionsEntity>(), ErrorHandler {

    /**
     * The order matters: completion is only reported after the version row is written, which in
     * turn only happens after the tasks are stored.
     */
    override val pipeline: Observable<VersionsEntity> get() =
        taskReduxProvider.watchIsProcessingSavingStatus.filterTrue()
            .compose(getGetTasks())
            .compose(getSaveTasks())
            .compose(getSaveTasksVersion())
            .compose(getInformAppState())


    private fun getGetTasks(): ObservableTransformer<Unit, Pair<String, List<AdminTaskParameters>>> {
        return ObservableTransformer { observable ->
            observable.switchMapSingle {
                // switchMapSingle drops an in-flight request if the processing flag turns true
                // again, so only the newest request is kept.
                apiProvider.getTasks()
                    .ignoreError {
                        taskReduxProvider.restoreDefaultStatus()
                    }
            }.filterOptionalNotNull { tasksResponse ->
                val version = tasksResponse.version
                val tasks = tasksResponse.tasks
                // A null task list stays null here rather than becoming empty. This keeps a
                // malformed response apart from a real empty list, which the save step uses to
                // clear tasks.
                val adminTaskAndParametersList = tasks?.map { task: AdminTask ->
                    AdminTaskParameters(task.toAdminTaskEntity(), task.toTaskParametersEntity())
                }

                // Both parts are required. For example, a response with version "3" but no tasks
                // returns null and resets the status instead of saving.
                if (version != null && adminTaskAndParametersList != null) {
                    return@filterOptionalNotNull version to adminTaskAndParametersList
                } else {
                    taskReduxProvider.restoreDefaultStatus()
                    null
                }
            }
        }
    }

    private fun getSaveTasks(): ObservableTransformer<Pair<String, List<AdminTaskParameters>>, VersionsEntity> {
        return ObservableTransformer { observable ->
            observable.switchMap { (version, adminTasks) ->

                if (adminTasks.isNotEmpty()) {
                    // Tasks and parameters are passed as two parallel lists; entries whose entity
                    // is null are skipped in each list independently.
                    adminTasksParametersDaoProvider.insertMultipleAdminTasksParameters(
                        adminTasks.mapNotNull { it.adminTaskEntity },
                        adminTasks.mapNotNull { it.taskParametersEntity },
                    )
                } else {
                    // An empty list from the server means no tasks are assigned, so stored tasks
                    // are removed, except those still in progress.
                    adminTaskDaoProvider.deleteAdminTaskAndItsParametersNotInProgress()
                }

                val result = VersionsEntity(
                    VersionsEntity.Type.Task,
                    version
                )
                Observable.just(result)
            }
        }
    }

    private fun getSaveTasksVersion(): ObservableTransformer<VersionsEntity, VersionsEntity> {
        return ObservableTransformer { observable ->
            observable.switchMapSingle { versionEntity ->
                versionsDaoProvider.insert(versionEntity)
                    .map { versionEntity }
            }
        }
    }

    private fun getInformAppState(): ObservableTransformer<VersionsEntity, VersionsEntity> {
        return ObservableTransformer { observable ->
            observable.doOnNext {
                // This runs once per stored version, closing the cycle that the processing flag
                // opened.
                taskReduxProvider.completeTaskSaving()
            }
        }
    }
}
