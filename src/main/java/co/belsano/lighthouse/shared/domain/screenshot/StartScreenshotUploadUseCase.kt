package co.belsano.lighthouse.shared.domain.screenshot

import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenshotReduxProvider
import co.belsano.lighthouse.shared.redux.states.ScreenshotMultipartParameters
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull

import io.reactivex.rxjava3.core.Observable

/**
 * Starts the multipart upload of a screenshot ready to upload: a multipart id is requested for the
 * task in progress and the screenshot is split into parts beside it.
 */
class StartScreenshotUploadUseCase(
    private val screenshotReduxProvider: ScreenshotReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val apiProvider: ApiProvider,
    private val fileRepository: FileRepository
) : UseCase<List<ScreenshotMultipartParameters>>(), ErrorHandler {

    override val pipeline: Observable<List<ScreenshotMultipartParameters>> get() =
        screenshotReduxProvider.watchScreenshotPath
            .getGetScreenshotTask()
            .getGetMultipartId()
            .getSplitScreenshot()
            .getInformAppState()

    /**
     * Pairs the screenshot path with the id of the screenshot task in progress.
     */
    private fun Observable<String>.getGetScreenshotTask(): Observable<Pair<String, String>> =
        switchMap { screenshotPath ->
            adminTaskDaoProvider.getScreenshotTasksInProgress
                .take(1)
                .map { tasks -> tasks.first().taskId to screenshotPath }
        }

    private fun Observable<Pair<String, String>>.getGetMultipartId(): Observable<Triple<String, String, String?>> =
        switchMapSingle { (taskId, screenshotPath) ->
            apiProvider.getMultipartId(taskId)
                .ignoreError { failScreenshotTask(adminTaskDaoProvider, screenshotReduxProvider) }
                .map { Triple(taskId, screenshotPath, it.multipartId) }
        }

    /**
     * Parts are named after SCREENSHOT_PART_NAME with their index. Without a multipart id or any
     * part the task fails and nothing is emitted.
     */
    private fun Observable<Triple<String, String, String?>>.getSplitScreenshot(): Observable<List<ScreenshotMultipartParameters>> =
        filterOptionalNotNull { (taskId, screenshotPath, multipartId) ->
            val parts = multipartId?.let {
                fileRepository.splitFile(
                    DefaultFile(screenshotPath),
                    "${screenshotPath.substringBeforeLast('/')}/${Constants.Screenshot.SCREENSHOT_PART_NAME}",
                    PART_SIZE_IN_BYTES
                ).mapIndexed { index, pathPart ->
                    ScreenshotMultipartParameters(taskId, index, multipartId, pathPart)
                }
            }
            if (parts.isNullOrEmpty()) {
                log.e("\uD83D\uDCF7 Error starting screenshot upload")
                failScreenshotTask(adminTaskDaoProvider, screenshotReduxProvider)
                null
            } else {
                parts
            }
        }

    private fun Observable<List<ScreenshotMultipartParameters>>.getInformAppState(): Observable<List<ScreenshotMultipartParameters>> =
        doOnNext { screenshotReduxProvider.updateActivesMultipart(it) }

    private companion object {
        /**
         * The smallest part size a multipart upload takes, besides the last part.
         */
        const val PART_SIZE_IN_BYTES: Long = 5L * 1024 * 1024
    }
}
