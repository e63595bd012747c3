package co.belsano.lighthouse.shared.domain.screenshot

import co.belsano.lighthouse.model.network.MultipartRequest
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenshotReduxProvider
import co.belsano.lighthouse.shared.redux.states.ScreenshotMultipartParameters
import co.belsano.lighthouse.shared.transfers.TransferRepository
import co.belsano.lighthouse.shared.transfers.TransferStatus
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull

import io.reactivex.rxjava3.core.Observable

/**
 * Uploads the current screenshot part to its own upload URL, then moves on to the next part. A
 * failed part fails the task.
 */
class UploadScreenshotPartUseCase(
    private val screenshotReduxProvider: ScreenshotReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val apiProvider: ApiProvider,
    private val transferRepository: TransferRepository
) : UseCase<TransferStatus>(), ErrorHandler {

    override val pipeline: Observable<TransferStatus> get() =
        screenshotReduxProvider.watchCurrentMultipart
            .getGetUploadUrl()
            .getUploadPart()
            .getInformAppState()

    /**
     * Part numbers start at 1, part indexes at 0.
     */
    private fun Observable<ScreenshotMultipartParameters>.getGetUploadUrl(): Observable<Pair<String, String>> =
        switchMapSingle { part ->
            apiProvider.getUploadMultipartUrl(part.taskId, MultipartRequest(part.multipartId, part.index + 1))
                .ignoreError { failScreenshotTask(adminTaskDaoProvider, screenshotReduxProvider) }
                .map { part.pathPart to it.uploadUrl.orEmpty() }
        }.filterOptionalNotNull { (pathPart, uploadUrl) ->
            if (uploadUrl.isEmpty()) {
                failScreenshotTask(adminTaskDaoProvider, screenshotReduxProvider)
                null
            } else {
                pathPart to uploadUrl
            }
        }

    private fun Observable<Pair<String, String>>.getUploadPart(): Observable<TransferStatus> =
        switchMap { (pathPart, uploadUrl) ->
            transferRepository.upload(uploadUrl, pathPart).toObservable()
        }

    private fun Observable<TransferStatus>.getInformAppState(): Observable<TransferStatus> =
        doOnNext { status ->
            log.d("⬆ Screenshot part status: $status")
            when (status) {
                is TransferStatus.Completed -> screenshotReduxProvider.nextMultipart()
                is TransferStatus.Failed -> {
                    screenshotReduxProvider.failMultipart()
                    failScreenshotTask(adminTaskDaoProvider, screenshotReduxProvider)
                }
                is TransferStatus.InProgress -> Unit
            }
        }
}
