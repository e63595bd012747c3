/*
 * Downloads the software package when the software state reports a ready download URL, and mirrors
 * transfer progress back into that state. The URL is paired with the media directory, any earlier
 * package file there is deleted, and the transfer starts. Each status it emits is dispatched to
 * the software provider and then passed on unchanged as the pipeline's output.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.shared.transfers.TransferRepository
import co.belsano.lighthouse.shared.transfers.TransferStatus
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

internal class SoftwareDownloadUseCase(
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val transferRepository: TransferRepository,
    private val storageRepository: StorageRepository,
    private val fileRepository: FileRepository) : UseCase<TransferStatus>() {
    override val pipeline: Observable<TransferStatus>
        get() = softwareReduxProvider.isSoftwareReadyToDownload()
            .pairWithMediaPath
            .deleteExistingFile
            .downloadSoftware

    /**
     * A null media path yields null, so that URL is skipped and no download starts.
     */
    private val Observable<String>.pairWithMediaPath: Observable<Pair<String, String>>
        get() = filterOptionalNotNull { downloadUrl ->
            storageRepository.getMediaPath()?.let { mediaPath ->
                downloadUrl to mediaPath
            }
        }

    private val Observable<Pair<String, String>>.deleteExistingFile: Observable<Pair<String, String>>
        get() = doOnNext { (_, mediaPath) ->
            fileRepository.delete(DefaultFile(mediaPath, Constants.Software.APK_NAME))
        }

    private val Observable<Pair<String, String>>.downloadSoftware: Observable<TransferStatus>
        get() = switchMap { (downloadUrl, mediaPath) ->
            val savePath = "$mediaPath/${Constants.Software.APK_NAME}"
            transferRepository.download(downloadUrl, mediaPath, Constants.Software.APK_NAME).toObservable()
                .filterOptionalNotNull { downloadStatus ->
                    downloadStatus.also {
                        // The when is a statement, so any other status type passes through without
                        // a dispatch.
                        when (it) {
                            is TransferStatus.InProgress -> {
                                softwareReduxProvider.startOrContinueDownload()
                            }
                            is TransferStatus.Completed -> {
                                softwareReduxProvider.completeDownload(savePath)
                            }
                            is TransferStatus.Failed -> {
                                softwareReduxProvider.finishDownloadWithFailure()
                            }
                        }
                    }
                }
        }
}
