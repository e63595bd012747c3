/*
 * Puts the upload and download repositories behind one TransferRepository and picks where each
 * subscription starts: uploads via subscribeOnComputationThread, downloads via
 * subscribeOnIoThread. Cancellation goes straight to the download repository by filename.
 */
package co.belsano.lighthouse.shared.transfers

import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnIoThread
import io.reactivex.rxjava3.core.Flowable

class DefaultTransferRepository(
    private val fileDownloadRepository: FileDownloadRepository,
    private val uploadRepository: UploadRepository,
) : TransferRepository {
    override fun upload(uploadUrl: String, filePath: String): Flowable<TransferStatus> =
        uploadRepository
            .upload(uploadUrl, filePath)
            ?.subscribeOnComputationThread()
            ?: Flowable.empty()

    override fun download(url: String, downloadPath: String, filename: String): Flowable<TransferStatus> =
        fileDownloadRepository
            .download(url, downloadPath, filename)
            .subscribeOnIoThread()

    override fun cancelCurrentDownload(filename: String) {
        fileDownloadRepository.cancelDownload(filename)
    }
}
