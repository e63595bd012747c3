/*
 * Keeps the locally stored schedule of administrative tasks refreshed from the API once a day.
 * Each authentication emission restarts a watch on whether scheduled tasks exist, and each watch
 * emission restarts a daily timer. Every switchMap drops its previous inner stream, so only the
 * latest timer runs. Each tick fetches the schedule for the next 90 days and inserts it through
 * the DAO.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.mapper.toScheduleTaskEntity
import co.belsano.lighthouse.model.mapper.toTaskParametersEntity
import co.belsano.lighthouse.model.network.DailyScheduleTaskResponse
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAdminTasksDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.toUnit
import co.belsano.lighthouse.util.toYearMonthDayStringFormat
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class UpdateRecurrentlyScheduledTaskUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val apiProvider: ApiProvider,
    private val dateManager: DateManager,
    private val scheduledAdminTasksDaoProvider: ScheduledAdminTasksDaoProvider
) : UseCase<Unit>(), ErrorHandler {
    override val pipeline get() =
        authenticationReduxProvider.watchIsAuthenticated
            .getWatchIsAnyScheduledAdminTask()
            .getLoop()
            .getRequestScheduleTask()
            .getUpdateScheduleTask()

    private fun Observable<Unit>.getWatchIsAnyScheduledAdminTask() =
        switchMap {
            scheduledAdminTasksDaoProvider.watchIsAnyScheduledAdminTask
        }

    // Ticks once a day for as long as the user is authenticated and scheduled tasks exist
    private fun Observable<Unit>.getLoop() =
        switchMap {
            // The first tick comes one day after the timer starts, so no request is made at once.
            // After a failed takeWhile check the timer completes, and it restarts only when the
            // watch emits again.
            Observable.interval(1, TimeUnit.DAYS)
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated &&
                            scheduledAdminTasksDaoProvider.isAnyScheduledAdminTask()
                }.toUnit()
        }

    private fun Observable<Unit>.getRequestScheduleTask() =
        switchMapSingle {
            val currentDate = dateManager.getCurrentDate()
            // The window runs from the current date to 90 days later, with both ends sent as
            // year-month-day strings.
            apiProvider.getDailyScheduleTask(
                currentDate.toYearMonthDayStringFormat(),
                dateManager.addDays(currentDate, 90)
                    .toYearMonthDayStringFormat()
            ).ignoreError()
        }

    private fun Observable<DailyScheduleTaskResponse>.getUpdateScheduleTask() =
        switchMapSingle {
            // If scheduledTasks is null, both arguments are null. mapNotNull can drop different
            // tasks from each list, so the two lists may differ in size.
            scheduledAdminTasksDaoProvider.insertScheduleTask(
                it.scheduledTasks?.mapNotNull { task -> task.toScheduleTaskEntity() },
                it.scheduledTasks?.mapNotNull { task -> task.toTaskParametersEntity() }
            )
        }
}
