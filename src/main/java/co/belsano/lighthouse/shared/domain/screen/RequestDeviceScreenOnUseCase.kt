/*
 * While the device supports screen lock and unlock, each authentication event starts a watch on
 * pending screen-on tasks. Each emission calls unlockScreen and then moves every ScreenOn task
 * from Pending to InProgress. The support check runs both on authentication events and on each
 * pending-task emission, so losing support or authentication ends the watch.
 */
package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider

import io.reactivex.rxjava3.core.Observable

/**
 * Wakes and unlocks the device screen for a pending screen-on task and moves the task to
 * InProgress; [FinishScreenOnUseCase] completes it once the screen reports on.
 */
class RequestDeviceScreenOnUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val screenRepository: ScreenRepository,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {

    /**
     * The unlock call comes before the status update, so a task only leaves Pending after
     * unlockScreen has been called.
     */
    override val pipeline: Observable<Unit> get() = getWatchAuthenticationState()
        .getWatchPendingScreenOnTask()
        .getTurnOnDeviceScreen()
        .getUpdateTaskStatus()

    // Stops as soon as the device does not support locking and unlocking its screen
    private fun getWatchAuthenticationState(): Observable<Unit> = authenticationReduxProvider
        .watchIsAuthenticated
        .takeWhile { systemRepository.isDeviceScreenLockAndUnlockSupported() }

    private fun Observable<Unit>.getWatchPendingScreenOnTask(): Observable<Unit> = switchMap {
        // takeWhile completes the inner watch on the first emission that arrives while logged out
        // or unsupported. That emission is not passed on, so its task stays Pending.
        adminTaskDaoProvider.watchPendingScreenOnTask.takeWhile {
            authenticationReduxProvider.isAuthenticated &&
                    systemRepository.isDeviceScreenLockAndUnlockSupported()
        }
    }

    private fun Observable<Unit>.getTurnOnDeviceScreen(): Observable<Unit> = doOnNext {
        screenRepository.unlockScreen()
    }

    /**
     * Updates every ScreenOn task in Pending, not a single task id. switchMapSingle disposes an
     * unfinished update if another pending-task emission arrives.
     */
    private fun Observable<Unit>.getUpdateTaskStatus(): Observable<Unit> = switchMapSingle {
        adminTaskDaoProvider.updateTaskStatus(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.Operation.ScreenOn
        )
    }
}
