/*
 * Turns the TV screen off when a pending ScreenOff admin task appears, then passes ScreenOff to
 * updateTaskStatus with Pending and Completed. Each authentication signal starts a watch on
 * pending screen-off tasks. Each task emission turns the screen off first and updates the status
 * afterwards. Support for screen on and off is checked on every authentication signal and on every
 * task emission.
 */
package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.RootRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider

import io.reactivex.rxjava3.core.Observable

class RequestTvScreenOffUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val rootRepository: RootRepository,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() = getWatchAuthenticationState()
        .getWatchPendingScreenOffTask()
        .getTurnOffTvScreen()
        .getUpdateTaskStatus()

    // Stops as soon as the device does not support turning the TV screen on and off
    private fun getWatchAuthenticationState(): Observable<Unit> = authenticationReduxProvider
        .watchIsAuthenticated
        .takeWhile {
            // If support is missing on the first signal, the outer stream completes without
            // emitting, and no task is ever watched.
            systemRepository.isTvScreenOnAndOffSupported()
        }

    /**
     * A new authentication signal replaces the previous task watch. A task arriving after logout
     * ends the watch without turning the screen off.
     */
    private fun Observable<Unit>.getWatchPendingScreenOffTask(): Observable<Unit> = switchMap {
        adminTaskDaoProvider.watchPendingScreenOffTask.takeWhile {
            authenticationReduxProvider.isAuthenticated &&
                    systemRepository.isTvScreenOnAndOffSupported()
        }
    }

    /**
     * Because this runs before the status update, the task is marked only after turnOffTvScreen
     * returns. An exception thrown here ends the pipeline with an error before any update.
     */
    private fun Observable<Unit>.getTurnOffTvScreen(): Observable<Unit> = doOnNext {
        rootRepository.turnOffTvScreen()
    }

    /**
     * switchMapSingle drops an unfinished update if another task emission arrives.
     */
    private fun Observable<Unit>.getUpdateTaskStatus(): Observable<Unit> = switchMapSingle {
        adminTaskDaoProvider.updateTaskStatus(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.TaskStatus.Completed,
            AdminTaskEntity.Operation.ScreenOff
        )
    }
}
