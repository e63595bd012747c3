package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider

import io.reactivex.rxjava3.core.Observable

/**
 * Locks the device screen for a pending screen-off task and moves the task to InProgress;
 * [FinishScreenOffUseCase] completes it once the screen reports off.
 */
class RequestDeviceScreenOffUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val screenReduxProvider: ScreenReduxProvider,
    private val screenRepository: ScreenRepository,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() = getWatchAuthenticationState()
        .getWatchPendingScreenOffTask()
        .getTurnOffDeviceScreen()
        .getUpdateTaskStatus()

    // Stops as soon as the device does not support locking and unlocking its screen
    private fun getWatchAuthenticationState(): Observable<Unit> = authenticationReduxProvider
        .watchIsAuthenticated
        .takeWhile { systemRepository.isDeviceScreenLockAndUnlockSupported() }

    private fun Observable<Unit>.getWatchPendingScreenOffTask(): Observable<Unit> = switchMap {
        adminTaskDaoProvider.watchPendingScreenOffTask.takeWhile {
            authenticationReduxProvider.isAuthenticated &&
                    systemRepository.isDeviceScreenLockAndUnlockSupported()
        }
    }

    /**
     * The screen-off flag is raised before locking, so nothing wakes the screen for this task.
     */
    private fun Observable<Unit>.getTurnOffDeviceScreen(): Observable<Unit> = doOnNext {
        screenReduxProvider.turnScreenOff(true)
        screenRepository.lockScreen()
    }

    private fun Observable<Unit>.getUpdateTaskStatus(): Observable<Unit> = switchMapSingle {
        adminTaskDaoProvider.updateTaskStatus(
            AdminTaskEntity.TaskStatus.Pending,
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.Operation.ScreenOff
        )
    }
}
