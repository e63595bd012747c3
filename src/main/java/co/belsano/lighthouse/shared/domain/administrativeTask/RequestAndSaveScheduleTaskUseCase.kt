/*
 * Fetches the daily schedule of admin tasks from the API whenever the schedule-requesting flag
 * turns true while the user is logged in. It stores the returned tasks and their parameters, then
 * records the schedule version. Finally it marks schedule saving complete in the task state. Each
 * authentication emission restarts the watch.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.mapper.toScheduleTaskEntity
import co.belsano.lighthouse.model.mapper.toTaskParametersEntity
import co.belsano.lighthouse.model.network.DailyScheduleTaskResponse
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAdminTasksDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.TaskReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toYearMonthDayStringFormat

import io.reactivex.rxjava3.core.Observable

class RequestAndSaveScheduleTaskUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val taskReduxProvider: TaskReduxProvider,
    private val apiProvider: ApiProvider,
    private val dateManager: DateManager,
    private val scheduledAdminTasksDaoProvider: ScheduledAdminTasksDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<String>(), ErrorHandler {
    override val pipeline: Observable<String>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .watchIsScheduleTaskRequestingInProgress()
            .requestScheduleTask()
            .updateScheduleTask()
            .informAppState()

    /**
     * takeWhile runs after filterTrue, so it sees only true flags. A true flag that arrives while
     * the user is logged out ends the watch until the next authentication emission.
     */
    private fun Observable<Unit>.watchIsScheduleTaskRequestingInProgress() = switchMap {
        taskReduxProvider.watchIsScheduleTaskRequestingInProgress
            .filterTrue()
            .takeWhile { authenticationReduxProvider.isAuthenticated }
    }

    private fun Observable<Unit>.requestScheduleTask() = switchMapSingle {
        // The requested window runs from the current date to 90 days later, and both ends are
        // formatted as year-month-day strings.
        val currentDate = dateManager.getCurrentDate()
        apiProvider.getDailyScheduleTask(
            currentDate.toYearMonthDayStringFormat(),
            dateManager.addDays(currentDate, 90).toYearMonthDayStringFormat()
        ).ignoreError {
            // This is the same completion call that informAppState makes after a successful save.
            taskReduxProvider.completeScheduleTaskSaving()
        }
    }

    private fun Observable<DailyScheduleTaskResponse>.updateScheduleTask() =
        switchMapSingle { response ->
            val scheduledTasks = response.scheduledTasks?.mapNotNull { it.toScheduleTaskEntity() }
            val scheduledTasksParameters = response.scheduledTasks
                ?.mapNotNull { it.toTaskParametersEntity() }
            scheduledAdminTasksDaoProvider
                .insertScheduleTask(scheduledTasks, scheduledTasksParameters)
                .map { response.scheduledTaskVersion ?: "0.0" }
        }.doOnNext {
            // This runs after the insert Single succeeds and before informAppState marks saving
            // complete.
            versionsDaoProvider.insertVersion(
                VersionsEntity(VersionsEntity.Type.ScheduleTask, it)
            )
        }

    private fun Observable<String>.informAppState() = doOnNext {
        taskReduxProvider.completeScheduleTaskSaving()
    }
}
