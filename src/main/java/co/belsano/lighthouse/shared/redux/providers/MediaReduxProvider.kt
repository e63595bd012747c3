/*
 * Declares the media download contract. A ready-to-download list of MediaRequestWithMd5 goes in
 * through updateReadyToDownloadMediaList, and the current entry comes out through
 * watchCurrentDownloadingMedia and getCurrentDownloadingMediaName. Progress is pushed with
 * updateDownloadProgress and cleared with cleanDownloadProgress. A separate MediaWeight list has
 * its own update call and stream.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.domain.media.MediaRequestWithMd5
import co.belsano.lighthouse.shared.redux.states.DownloadProgress
import co.belsano.lighthouse.shared.redux.states.MediaState
import co.belsano.lighthouse.shared.redux.states.MediaWeight

import io.reactivex.rxjava3.core.Observable

interface MediaReduxProvider {
    /**
     * Nullable, so callers must handle the case where no name is available.
     */
    val getCurrentDownloadingMediaName: String?
    val watchCurrentDownloadingMedia: Observable<MediaRequestWithMd5>
    val watchDownloadProgress: Observable<DownloadProgress>
    /**
     * A second DownloadProgress stream beside watchDownloadProgress; which updates it passes is
     * left to the implementation.
     */
    val watchFilteredDownloadProgress: Observable<DownloadProgress>
    val getMediaState: MediaState
    val watchMediaWeightList: Observable<List<MediaWeight>>

    fun updateDownloadProgress(downloadProgress: DownloadProgress)

    fun updateReadyToDownloadMediaList(readyToDownloadList: List<MediaRequestWithMd5>)

    fun nextMediaToDownload()

    fun cleanDownloadingMediaList()

    fun cleanDownloadProgress()

    fun updateMediaWeightList(mediaWeightList: List<MediaWeight>)
}
