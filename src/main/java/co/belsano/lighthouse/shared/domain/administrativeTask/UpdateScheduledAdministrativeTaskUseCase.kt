/*
 * Confirms finished scheduled administrative tasks with the server and then clears them from local
 * storage. Each authentication emission starts a watch on the finished tasks. Each task that can
 * be mapped becomes a confirm request, stamped with one current-date string shared by every task
 * in the same list. Each request is sent on its own. Once the call's Completable, passed through
 * ignoreError, completes, the task's parameters are deleted, then its scheduled entry, and the
 * task id is emitted.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.mapper.toConfirmScheduleTaskRequest
import co.belsano.lighthouse.model.network.ConfirmScheduleTaskRequest
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTasksParametersDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAdminTasksDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.toStringFormat
import io.reactivex.rxjava3.core.Observable

class UpdateScheduledAdministrativeTaskUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val adminTasksParametersDaoProvider: AdminTasksParametersDaoProvider,
    private val scheduledAdminTasksDaoProvider: ScheduledAdminTasksDaoProvider,
    private val apiProvider: ApiProvider,
    private val dateManager: DateManager
) : UseCase<String>(), ErrorHandler {

    /**
     * A getter, so every access builds a new, unsubscribed chain rather than reusing one.
     */
    override val pipeline: Observable<String> get() {
        // Read the nesting inside-out: the innermost call is the first stage, so local deletions
        // only see ids that have passed the confirm call.
        return getDeleteScheduledTask(
            getDeleteAdminTaskLocally(
                getUpdateTask(
                    getBuildConfirmScheduleTaskRequest(
                        getGetFinishedScheduledTasks(authenticationReduxProvider.watchIsAuthenticated)
                    )
                )
            )
        )
    }

    /**
     * Each authentication emission restarts the query. The query completes at the first list that
     * arrives while signed out.
     */
    private fun getGetFinishedScheduledTasks(source: Observable<Unit>): Observable<List<AdminTaskEntity>> = source
        .switchMap {
            // switchMap drops the previous DAO subscription, so lists from an earlier
            // authentication emission stop arriving.
            adminTaskDaoProvider.getFinishedScheduledTasks
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    // Tasks that cannot be mapped to a request are skipped
    private fun getBuildConfirmScheduleTaskRequest(
        source: Observable<List<AdminTaskEntity>>
    ): Observable<Pair<String, ConfirmScheduleTaskRequest>> = source
        .flatMapIterable { tasks ->
            dateManager.getCurrentDate().let { currentDate ->
                tasks.mapNotNull { task ->
                    task.toConfirmScheduleTaskRequest(currentDate.toStringFormat())
                        ?.let { request -> task.taskId to request }
                }
            }
        }

    /**
     * flatMap subscribes to every request at once, so ids can come out in a different order from
     * the tasks. Each call carries a one-element list, and the task id is emitted only after that
     * call's Completable finishes.
     */
    private fun getUpdateTask(source: Observable<Pair<String, ConfirmScheduleTaskRequest>>): Observable<String> = source
        .flatMap { (taskId, request) ->
            apiProvider
                .confirmScheduleTask(listOf(request))
                .ignoreError()
                .andThen(Observable.just(taskId))
        }

    private fun getDeleteAdminTaskLocally(source: Observable<String>): Observable<String> = source
        .doOnNext {
            // This runs synchronously on the emitting thread, before the scheduled-entry deletion
            // below; an exception here ends the stream.
            adminTasksParametersDaoProvider.deleteAdminTaskParametersByTaskId(it)
        }

    private fun getDeleteScheduledTask(source: Observable<String>): Observable<String> = source
        .doOnNext {
            // Runs second for each id, so the scheduled entry is removed only after its parameters
            // are.
            scheduledAdminTasksDaoProvider.deleteScheduledTaskById(it)
        }

}
