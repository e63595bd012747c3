package co.belsano.lighthouse.shared.domain.screenshot

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.AdminTaskParametersEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenshotReduxProvider
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters

import io.reactivex.rxjava3.core.Observable

/**
 * Starts the ScreenShot task lifecycle, one task at a time: once no screenshot task is in
 * progress, the first pending one is marked InProgress and its screenshot is requested.
 */
class RequestScreenshotUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val screenshotReduxProvider: ScreenshotReduxProvider
) : UseCase<ScreenshotParameters>() {

    /**
     * The pending-task watch replays its last task, which may be the one just requested.
     */
    private var lastRequestedTaskId: String? = null

    override val pipeline: Observable<ScreenshotParameters> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .getWatchPendingScreenshotTask()
            .getUpdateTaskStatus()
            .getInformAppState()

    private fun Observable<Unit>.getWatchPendingScreenshotTask(): Observable<AdminTaskParametersEntity> =
        switchMap {
            adminTaskDaoProvider.hasNotScreenshotTaskInProgress
                .switchMap {
                    adminTaskDaoProvider.watchScreenshotAdminTaskParameters
                        .filter { it.adminTaskEntity.taskId != lastRequestedTaskId }
                        .take(1)
                }
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private fun Observable<AdminTaskParametersEntity>.getUpdateTaskStatus(): Observable<ScreenshotParameters> =
        switchMapSingle { task ->
            lastRequestedTaskId = task.adminTaskEntity.taskId
            adminTaskDaoProvider
                .updateTaskStatusById(task.adminTaskEntity.taskId, AdminTaskEntity.TaskStatus.InProgress)
                .map {
                    ScreenshotParameters(
                        scale = task.taskParametersEntity?.scale ?: Constants.Screenshot.DEFAULT_SCREENSHOT_SCALE,
                        quality = task.taskParametersEntity?.quality ?: Constants.Screenshot.DEFAULT_SCREENSHOT_QUALITY
                    )
                }
        }

    /**
     * The player takes the screenshot, or TakeScreenshotInRootUseCase on a rooted device.
     */
    private fun Observable<ScreenshotParameters>.getInformAppState(): Observable<ScreenshotParameters> =
        doOnNext { screenshotReduxProvider.takeScreenshot(it) }
}

/**
 * Marks the screenshot task in progress as Failed and clears the screenshot state, so the next
 * pending task can start. The status update is fire-and-forget.
 */
internal fun failScreenshotTask(
    adminTaskDaoProvider: AdminTaskDaoProvider,
    screenshotReduxProvider: ScreenshotReduxProvider
) {
    adminTaskDaoProvider
        .updateTaskStatus(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.TaskStatus.Failed,
            AdminTaskEntity.Operation.ScreenShot
        )
        .subscribe({ }, { })
    screenshotReduxProvider.clearScreenshot()
}
