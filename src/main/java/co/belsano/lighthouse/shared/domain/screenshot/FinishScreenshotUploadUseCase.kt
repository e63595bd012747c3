/*
 * Closes a screenshot multipart upload for each (task id, multipart id) pair the redux state
 * emits. It asks the server to confirm, sets that task row to Completed or Failed from the answer,
 * reads the stored screenshot paths once, deletes each file, and clears the screenshot state. An
 * error from the confirm call is handed to failScreenshotTask, which fails the in-progress
 * screenshot task and clears the state. The emitted list holds the paths that were deleted.
 */
package co.belsano.lighthouse.shared.domain.screenshot

import co.belsano.lighthouse.model.network.MultipartIdRequest
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenshotReduxProvider
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.ErrorHandler

import io.reactivex.rxjava3.core.Observable

/**
 * Once every part is uploaded, confirms the multipart upload, completes the task, deletes the
 * screenshot and its parts and clears the screenshot state.
 */
class FinishScreenshotUploadUseCase(
    private val screenshotReduxProvider: ScreenshotReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val apiProvider: ApiProvider,
    private val fileRepository: FileRepository
) : UseCase<List<String>>(), ErrorHandler {

    /**
     * Each step switches, so a new confirmation pair disposes any earlier one still waiting on the
     * network, the database or the paths.
     */
    override val pipeline: Observable<List<String>> get() =
        screenshotReduxProvider.watchConfirmMultipart
            .getConfirmMultipart()
            .getUpdateTaskStatus()
            .getDeleteScreenshotFiles()
            .getInformAppState()

    /**
     * A confirmation answered with false fails the task.
     */
    private fun Observable<Pair<String, String>>.getConfirmMultipart(): Observable<Pair<String, AdminTaskEntity.TaskStatus>> =
        switchMapSingle { (taskId, multipartId) ->
            apiProvider.confirmMultipart(taskId, MultipartIdRequest(multipartId))
                .ignoreError { failScreenshotTask(adminTaskDaoProvider, screenshotReduxProvider) }
                .map { confirmed ->
                    taskId to if (confirmed) AdminTaskEntity.TaskStatus.Completed else AdminTaskEntity.TaskStatus.Failed
                }
        }

    /**
     * Updates by task id, so only the confirmed task changes. After a Failed status the files are
     * still deleted and the state cleared.
     */
    private fun Observable<Pair<String, AdminTaskEntity.TaskStatus>>.getUpdateTaskStatus(): Observable<Unit> =
        switchMapSingle { (taskId, taskStatus) ->
            adminTaskDaoProvider.updateTaskStatusById(taskId, taskStatus)
        }

    /**
     * The paths are the screenshot followed by its parts.
     */
    private fun Observable<Unit>.getDeleteScreenshotFiles(): Observable<List<String>> =
        switchMap { screenshotReduxProvider.watchScreenshotPaths.take(1) }
            .doOnNext { paths -> paths.forEach { fileRepository.delete(DefaultFile(it)) } }

    /**
     * Runs after the paths for this emission were read and their files deleted, so the clear does
     * not affect which files were removed.
     */
    private fun Observable<List<String>>.getInformAppState(): Observable<List<String>> =
        doOnNext { screenshotReduxProvider.clearScreenshot() }
}
