/*
 * Media download state: progress, media weights, the current download and the list ready to
 * download are Optional and start empty, and the notification flag starts false.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.shared.domain.media.MediaRequestWithMd5
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class MediaState(
    val downloadProgress: Optional<DownloadProgress> = optionalNull,
    val showNotification: Boolean = false,
    val mediaWeightList: Optional<List<MediaWeight>> = optionalNull,
    val currentDownloadingMedia: Optional<MediaRequestWithMd5> = optionalNull,
    val readyToDownload: Optional<List<MediaRequestWithMd5>> = optionalNull,
)
