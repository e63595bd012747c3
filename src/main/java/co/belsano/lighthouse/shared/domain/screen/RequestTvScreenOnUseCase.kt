/*
 * Turns the TV screen on whenever a pending screen-on admin task is emitted, then marks pending
 * screen-on tasks completed. The chain runs in a fixed order: authentication watch, pending-task
 * watch, root screen-on call, then status update. Each authentication emission restarts the
 * pending-task watch.
 */
package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.RootRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit

class RequestTvScreenOnUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val rootRepository: RootRepository,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {
    /**
     * The screen is turned on before the status update, so a task is only marked Completed after
     * turnOnTvScreen returns without throwing.
     */
    override val pipeline: Observable<Unit> get() = getWatchAuthenticationState()
        .run { getWatchPendingScreenOnTask(this) }
        .run { getTurnOnTvScreen(this) }
        .run { getUpdateTaskStatus(this) }

    private fun getWatchAuthenticationState(): Observable<Unit> = authenticationReduxProvider
        .watchIsAuthenticated
        .takeWhile { systemRepository.isTvScreenOnAndOffSupported() }

    private fun getWatchPendingScreenOnTask(watchPendingScreenOnTask: Observable<Unit>): Observable<Unit> = watchPendingScreenOnTask
        .switchMap {
            // switchMap disposes the previous task watch on each authentication emission, so only
            // one watch runs; this one ends once the user is unauthenticated or support is lost,
            // checked on each task emission.
            adminTaskDaoProvider.watchPendingScreenOnTask
                .takeWhile { authenticationReduxProvider.isAuthenticated && systemRepository.isTvScreenOnAndOffSupported() }
        }

    private fun getTurnOnTvScreen(turnOnTvScreen: Observable<Unit>): Observable<Unit> = turnOnTvScreen
        .doOnNext { rootRepository.turnOnTvScreen() }

    private fun getUpdateTaskStatus(updateTaskStatus: Observable<Unit>): Observable<Unit> = updateTaskStatus
        .switchMapSingle {
            adminTaskDaoProvider.updateTaskStatus(
                AdminTaskEntity.TaskStatus.Pending,
                AdminTaskEntity.TaskStatus.Completed,
                AdminTaskEntity.Operation.ScreenOn
            )
        }
}
