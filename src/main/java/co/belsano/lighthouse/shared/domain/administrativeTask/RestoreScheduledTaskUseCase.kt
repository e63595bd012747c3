/*
 * Clears scheduled administrative tasks whenever the task redux state flags a schedule-task
 * deletion while the user is authenticated. Each authentication emission restarts a watch on that
 * flag. Each true flag reads the current scheduled task ids once and deletes the scheduled tasks.
 * After that it deletes each task's parameters. Finally it writes a ScheduleTask version of "0.0"
 * and restores the schedule-task status in redux. The steps run strictly in that order for each
 * trigger.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTasksParametersDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAdminTasksDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.TaskReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class RestoreScheduledTaskUseCase constructor(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val taskReduxProvider: TaskReduxProvider,
    private val scheduledAdminTasksDaoProvider: ScheduledAdminTasksDaoProvider,
    private val adminTasksParametersDaoProvider: AdminTasksParametersDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .compose(getWatchScheduleTaskDeletionInProgress())
            .compose(getGetScheduledAdminTaskIds())
            .compose(getPruneScheduledAdminTaskAndParameters())
            .compose(getRestoreVersion())
            .compose(getRestoreScheduledTaskStatus())

    private fun getWatchScheduleTaskDeletionInProgress(): ObservableTransformer<Unit, Unit> {
        return ObservableTransformer { observable ->
            observable.switchMap {
                // The takeWhile check is done when the flag emits. After logout, the next flag
                // emission ends this watch instead of starting a deletion.
                taskReduxProvider.watchScheduleTaskDeletionInProgress
                    .filterTrue()
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
            }
        }
    }

    private fun getGetScheduledAdminTaskIds(): ObservableTransformer<Unit, List<String>> {
        return ObservableTransformer { observable ->
            observable.switchMap {
                // take(1) uses one snapshot of the ids per trigger, so later table changes cannot
                // re-run the deletion.
                scheduledAdminTasksDaoProvider.getScheduledAdminTaskIds
                    .take(1)
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
            }
        }
    }

    private fun getPruneScheduledAdminTaskAndParameters(): ObservableTransformer<List<String>, Unit> {
        return ObservableTransformer { observable ->
            observable.switchMapSingle { ids ->
                scheduledAdminTasksDaoProvider.deleteScheduledAdminTask
                    .doAfterSuccess {
                        ids.forEach {
                            // Parameters are removed by id only after the scheduled-task deletion
                            // succeeds. An empty id list deletes no parameters.
                            adminTasksParametersDaoProvider.deleteAdminTaskParametersByTaskId(it)
                        }
                    }
            }
        }
    }

    private fun getRestoreVersion(): ObservableTransformer<Unit, Unit> {
        return ObservableTransformer { observable ->
            observable.doOnNext {
                // This writes "0.0" as the ScheduleTask version once the scheduled tasks and their
                // parameters are gone.
                versionsDaoProvider.insertVersion(
                    VersionsEntity(VersionsEntity.Type.ScheduleTask, "0.0")
                )
            }
        }
    }

    private fun getRestoreScheduledTaskStatus(): ObservableTransformer<Unit, Unit> {
        return ObservableTransformer { observable ->
            observable.doOnNext {
                // Resetting the status last keeps the deletion flag set until the whole cleanup
                // for this trigger has run.
                taskReduxProvider.restoreScheduleTaskStatus()
            }
        }
    }

}
