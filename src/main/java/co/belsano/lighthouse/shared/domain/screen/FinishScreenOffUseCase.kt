/*
 * Combines the authentication flag with the screen-off flag on the computation thread and keeps
 * only changes of their AND. Each change to true then moves every ScreenOff task in InProgress to
 * Completed in the database. Because of distinctUntilChanged, repeated true emissions from either
 * source do not repeat the update; only a transition back through false does.
 */
package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Marks in-progress screen-off admin tasks completed once the screen is off while authenticated.
 */
class FinishScreenOffUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val screenReduxProvider: ScreenReduxProvider
) : UseCase<Unit>() {

    /**
     * combineLatest emits nothing until both flags have emitted at least once, so no task is
     * updated before then.
     */
    override val pipeline: Observable<Unit> get() = getWatchAuthenticationState()
        .getUpdateTaskStatus()

    // Emits once each time the device becomes both authenticated and screen off
    private fun getWatchAuthenticationState(): Observable<Unit> = Observable
        .combineLatest(
            authenticationReduxProvider.watchAuthentication,
            screenReduxProvider.watchIfScreenOff,
            BiFunction<Boolean, Boolean, Boolean> { authentication, screenOff ->
                authentication && screenOff
            }
        )
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .filterTrue()

    /**
     * Only tasks with operation ScreenOff and status InProgress move to Completed.
     */
    private fun Observable<Unit>.getUpdateTaskStatus(): Observable<Unit> = switchMapSingle {
        // Moves tasks from the first status to the second for the given operation. A new
        // transition to true while this update is still running disposes it through
        // switchMapSingle.
        adminTaskDaoProvider.updateTaskStatus(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.TaskStatus.Completed,
            AdminTaskEntity.Operation.ScreenOff
        )
    }
}
