/*
 * Contract for starting a file download as a TransferStatus stream and cancelling it by filename.
 */
package co.belsano.lighthouse.shared.transfers

import io.reactivex.rxjava3.core.Flowable

interface FileDownloadRepository {
    fun download(url: String, downloadPath: String, filename: String): Flowable<TransferStatus>
    fun cancelDownload(filename: String)
}
