/*
 * Declares the transfer contract: downloads and uploads report their progress as a Flowable of
 * TransferStatus, and a download can be cancelled by filename.
 */
package co.belsano.lighthouse.shared.transfers

import io.reactivex.rxjava3.core.Flowable

interface TransferRepository {
  fun download(
    url: String,
    downloadPath: String,
    filename: String,
  ): Flowable<TransferStatus>

  fun upload(
    uploadUrl: String,
    filePath: String,
  ): Flowable<TransferStatus>

  fun cancelCurrentDownload(filename: String)
}
