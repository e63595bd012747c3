/*
 * Declares how media records and their download state are stored and changed. Reads and most
 * status changes come back as RxJava Observable or Single streams, while batch progress writes,
 * failure marking and the downloading checks are plain blocking calls. A status change takes a
 * MediaEntity DownloadStatus and applies it to one media id, to a list of ids, or with no id
 * filter at all.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.Unit

interface MediaDaoProvider {
    /**
     * Takes candidate media ids and emits a list of String ids. The signature sets no order and
     * does not rule out duplicates.
     */
    fun findUnusedMedia(mediaIds: List<String>): Observable<List<String>>
    val findQueuedWithMd5: Observable<List<MediaEntity>>
    val findActiveDownloads: Observable<List<MediaEntity>>
    val updateFailedOrDownloadingStatusToQueued: Single<Unit>
    fun updateDownloadStatusByMediaId(
        mediaId: String,
        downloadStatus: DownloadStatus
    ): Single<Unit>

    /**
     * Unlike the single-id form above, this emits an Int rather than Unit.
     */
    fun updateDownloadStatusByMediaIds(
        mediaIds: List<String>,
        downloadStatus: DownloadStatus
    ): Single<Int>

    fun updateProgress(
        mediaId: String,
        downloadStatus: DownloadStatus,
        progress: Double
    ): Single<Unit>

    /**
     * Returns nothing, so any error is thrown on the caller's thread instead of arriving through a
     * stream.
     */
    fun updateProgressBatch(mediaEntities: List<MediaEntity>)
    fun updateDownloadStatusAndUrl(mediaEntities: List<MediaEntity>)
    val updateBlockedByRestrictionToQueued: Single<Unit>
    val updateDownloadedInGroup: Single<Unit>
    fun deleteMedias(mediaIds: List<String>): Single<Unit>
    fun setFailedStatus(mediaIds: List<String>)
    val watchAllMediaFailed: Observable<Unit>
    fun updateAllStatusAndProgress(
        newStatus: DownloadStatus,
        newProgress: Double
    ): Single<Unit>

    val watchIfMediaListIsEmpty: Observable<Boolean>
    val watchIfAllMediaIsDownloaded: Observable<Boolean>
    val watchRequestingUrlMedia: Observable<List<MediaEntity>>
    val watchUrlReadyMedia: Observable<MediaEntity>
    val watchBlockedByRestriction: Observable<Boolean>
    /**
     * A plain property, so reading it returns the list at once rather than through a stream.
     */
    val getAllMedias: List<MediaEntity>
    fun deleteAll(): Single<Unit>
    fun isNotMediaDownloadingOrUrlReady(): Boolean
    fun isMediaDownloading(): Boolean
}
