/*
 * Carries one download update with the file path and expected MD5 used to validate completion.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.shared.transfers.TransferStatus

data class DownloadProgress(
    val mediaId: String,
    val mediaPath: String,
    val mediaMd5: String,
    val isChecksumValidationRequired: Boolean,
    val downloadStatus: TransferStatus
)
