/*
 * Works out which scheduled task is due now and publishes its id to app state. The scheduled-task
 * list is watched, and each new list starts a one-second ticker that re-emits it. The ticker runs
 * while the user is authenticated and at least one scheduled task exists. On each tick, the first
 * task whose execution date DateManager treats as the current one is picked. That task's id goes
 * to TaskReduxProvider whenever it differs from the last one sent.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAdminTasksDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.TaskReduxProvider
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class ValidateScheduledTasksRecurrentlyUseCase(
    internal val authenticationReduxProvider: AuthenticationReduxProvider,
    internal val scheduledAdminTasksDaoProvider: ScheduledAdminTasksDaoProvider,
    private val dateManager: DateManager,
    private val taskReduxProvider: TaskReduxProvider
) : UseCase<ScheduleTaskEntity>() {

    override val pipeline: Observable<ScheduleTaskEntity> get() {
        return getInformAppState(
            getGetCurrentScheduledTask(
                getValidateScheduledTasksPeriodically(
                    getGetScheduledTasks(authenticationReduxProvider.watchIsAuthenticated)
                )
            )
        )
    }

    /**
     * Each authentication emission replaces the previous DAO watch with a fresh one.
     */
    private fun getGetScheduledTasks(source: Observable<Unit>): Observable<List<ScheduleTaskEntity>> = source
        .switchMap { scheduledAdminTasksDaoProvider.watchScheduledAdminTask }

    // Re-emits the latest list every second while authenticated and any scheduled task exists
    private fun getValidateScheduledTasksPeriodically(
        source: Observable<List<ScheduleTaskEntity>>
    ): Observable<List<ScheduleTaskEntity>> = source
        .switchMap { scheduleTaskEntities ->
            Observable.interval(1, TimeUnit.SECONDS)
                .takeWhile { authenticationReduxProvider.isAuthenticated && scheduledAdminTasksDaoProvider.isAnyScheduledAdminTask() }
                .map { _ -> scheduleTaskEntities }
        }

    /**
     * distinctUntilChanged compares with equals. If task A matches on three ticks in a row, redux
     * is updated once; a different matching task is passed on straight away.
     */
    private fun getGetCurrentScheduledTask(source: Observable<List<ScheduleTaskEntity>>): Observable<ScheduleTaskEntity> = source
        .filterOptionalNotNull { scheduleTaskEntities ->
            scheduleTaskEntities.firstOrNull { item -> dateManager.isGivenDateTheSameToCurrent(item.executionDate) }
        }
        .distinctUntilChanged()

    private fun getInformAppState(source: Observable<ScheduleTaskEntity>): Observable<ScheduleTaskEntity> = source
        .doOnNext {
            // Only the id is stored, not the entity.
            taskReduxProvider.updateCurrentScheduledTask(it.scheduledTaskId)
        }

}
