/*
 * Maps transfer states onto media download statuses; the exhaustive when over the sealed class
 * forces a branch for any added state.
 */
package co.belsano.lighthouse.shared.transfers

import co.belsano.lighthouse.model.persistence.MediaEntity

@Suppress("ktlint:standard:filename")
fun TransferStatus.toDownloadStatus(): MediaEntity.DownloadStatus =
  when (this) {
    is TransferStatus.InProgress -> MediaEntity.DownloadStatus.Downloading
    // The InProgress rate is discarded, and completion maps to DownloadedInGroup.
    TransferStatus.Completed -> MediaEntity.DownloadStatus.DownloadedInGroup
    TransferStatus.Failed -> MediaEntity.DownloadStatus.Failed
  }
