/*
 * On rooted devices, turns each screenshot request from the redux state into a file through the
 * root shell. The file path is a fixed name under the media path, and each successful path is
 * saved back to the screenshot state. Root status is checked per request, so on a device without
 * root requests are dropped here. A failed capture goes to failScreenshotTask instead.
 */
package co.belsano.lighthouse.shared.domain.screenshot

import co.belsano.lighthouse.shared.device.RootRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenshotReduxProvider
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters
import co.belsano.lighthouse.util.filterOptionalNotNull

import io.reactivex.rxjava3.core.Observable

/**
 * Takes a requested screenshot through the root shell. On a device without root the player takes
 * it instead.
 */
class TakeScreenshotInRootUseCase(
    private val screenshotReduxProvider: ScreenshotReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val systemRepository: SystemRepository,
    private val rootRepository: RootRepository,
    private val storageRepository: StorageRepository
) : UseCase<String>() {

    /**
     * isRooted is evaluated for every emitted parameter set, not once at subscription.
     */
    override val pipeline: Observable<String> get() =
        screenshotReduxProvider.watchScreenshotParameters
            .filter { systemRepository.isRooted() }
            .getTakeScreenshot()
            .getInformAppState()

    /**
     * A failed capture fails the task and emits nothing.
     */
    private fun Observable<ScreenshotParameters>.getTakeScreenshot(): Observable<String> =
        filterOptionalNotNull { screenshotParameters ->
            val screenshotPath = "${storageRepository.getMediaPath()}/${Constants.Screenshot.SCREENSHOT_NAME}"
            // Every capture targets the same path under the current media path, built fresh for
            // each request.
            if (rootRepository.takeScreenshot(screenshotPath, screenshotParameters)) {
                screenshotPath
            } else {
                log.e("\uD83D\uDCF7 Error taking screenshot in root")
                // Marks the in-progress screenshot task Failed and clears the screenshot state, so
                // the next pending task can be requested.
                failScreenshotTask(adminTaskDaoProvider, screenshotReduxProvider)
                // Returning null keeps a failed capture from reaching saveScreenshot.
                null
            }
        }

    /**
     * Runs only for captures that reported success, with the path they were written to.
     */
    private fun Observable<String>.getInformAppState(): Observable<String> =
        doOnNext { screenshotReduxProvider.saveScreenshot(it) }
}
