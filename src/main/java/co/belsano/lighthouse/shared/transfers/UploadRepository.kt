/*
 * Declares an upload-only contract with the same signature as TransferRepository.upload.
 */
package co.belsano.lighthouse.shared.transfers

import io.reactivex.rxjava3.core.Flowable

interface UploadRepository {
  fun upload(
    uploadUrl: String,
    filePath: String,
  ): Flowable<TransferStatus>
}
