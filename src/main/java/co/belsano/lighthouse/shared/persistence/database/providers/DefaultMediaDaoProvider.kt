/*
 * Adapts MediaDao queries and updates to the MediaDaoProvider interface. Most members move
 * database work onto the computation scheduler, and many writes reduce their result to Unit.
 * Stream properties are built once, when the provider is constructed, so every subscriber to a
 * given property shares one Observable or Single. Methods call the DAO again on each invocation.
 * The plain Boolean and List members query the DAO synchronously on the caller's thread. Status
 * transitions, such as DownloadedInGroup to Downloaded or Failed and Downloading to Queued, are
 * done as bulk status rewrites.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus
import co.belsano.lighthouse.shared.persistence.database.dao.MediaDao
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Wrapper implementation around a [MediaDao].
 */
class DefaultMediaDaoProvider(
    private val mediaDao: MediaDao
) : MediaDaoProvider {

    /**
     * distinctUntilChanged sits before the replay helper, so a failed-without-active result
     * identical to the previous one is dropped. The rest then passes through filterNotEmpty and is
     * mapped to Unit, so subscribers learn that a change happened but not which media failed.
     */
    override val watchAllMediaFailed: Observable<Unit> =
        mediaDao.findFailedWithoutActive()
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterNotEmpty()
            .toUnit()

    /**
     * Spreads the ids into the DAO's vararg parameter, so an empty list passes zero ids. Unlike
     * most members here, no subscribeOnComputationThread is applied.
     */
    override fun deleteMedias(mediaIds: List<String>): Single<Unit> =
        mediaDao.deleteMedias(*mediaIds.toTypedArray())
            .toUnit()

    override fun deleteAll(): Single<Unit> =
        mediaDao.deleteAll()
            .toUnit()

    override fun setFailedStatus(mediaIds: List<String>) {
        mediaDao.updateStatus(mediaIds.toTypedArray(), downloadStatus = DownloadStatus.Failed)
    }

    override fun findUnusedMedia(mediaIds: List<String>): Observable<List<String>> =
        mediaDao.findUnusedMedia(*mediaIds.toTypedArray())
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * The getter queries the DAO anew on every read, synchronously on the caller's thread, and
     * turns a null result into an empty list.
     */
    override val getAllMedias: List<MediaEntity>
        get() = mediaDao.getAllMedia().orEmpty()

    override fun isMediaDownloading(): Boolean =
        mediaDao.existMediaByStatus(DownloadStatus.Downloading)

    /**
     * Both existence queries always run, one after the other, before the results are combined. The
     * result is true only when no media is Downloading and none is UrlReady; for example, a single
     * Downloading row gives false.
     */
    override fun isNotMediaDownloadingOrUrlReady(): Boolean {
        val isMediaDownloading = mediaDao.existMediaByStatus(DownloadStatus.Downloading)
        val mediaUrlReady = mediaDao.existMediaByStatus(DownloadStatus.UrlReady)
        return !isMediaDownloading && !mediaUrlReady
    }

    override fun updateAllStatusAndProgress(newStatus: DownloadStatus, newProgress: Double): Single<Unit> =
        mediaDao.updateAllStatusAndProgress(newStatus, newProgress)
            .subscribeOnComputationThread()
            .toUnit()

    override fun updateDownloadStatusByMediaId(mediaId: String, downloadStatus: DownloadStatus): Single<Unit> =
        mediaDao.update(mediaId, downloadStatus)
            .subscribeOnComputationThread()
            .toUnit()

    override fun updateProgress(mediaId: String, downloadStatus: DownloadStatus, progress: Double): Single<Unit> =
        mediaDao.updateProgress(mediaId, downloadStatus, progress)
            .subscribeOnComputationThread()
            .toUnit()

    override fun updateProgressBatch(mediaEntities: List<MediaEntity>) =
        mediaDao.updateProgressBatch(mediaEntities)

    override fun updateDownloadStatusAndUrl(mediaEntities: List<MediaEntity>) =
        mediaDao.updateDownloadStatusAndUrlInBatch(mediaEntities)

    /**
     * The DAO call runs once, at construction. Callers subscribe to that same Single to move every
     * DownloadedInGroup row to Downloaded.
     */
    override val updateDownloadedInGroup: Single<Unit> =
        mediaDao.updateStatus(arrayOf(DownloadStatus.DownloadedInGroup), newStatus = DownloadStatus.Downloaded)
            .subscribeOnComputationThread()
            .toUnit()

    override val updateBlockedByRestrictionToQueued: Single<Unit> =
        mediaDao.updateStatus(arrayOf(DownloadStatus.BlockedByRestriction), newStatus = DownloadStatus.Queued)
            .subscribeOnComputationThread()
            .toUnit()

    /**
     * Despite its name, this selects both RequestingUrl and UrlReady rows. Unlike its neighbours,
     * it applies neither distinctUntilChanged nor the replay helper.
     */
    override val watchRequestingUrlMedia: Observable<List<MediaEntity>> =
        mediaDao.findByStatus(DownloadStatus.RequestingUrl, DownloadStatus.UrlReady)
            .subscribeOnComputationThread()
            .toObservable()
            .filterNotEmpty()

    override val watchUrlReadyMedia: Observable<MediaEntity> =
        mediaDao.findUrlReady()
            .subscribeOnComputationThread()
            .toObservable()
            .replayAutoConnect()

    override val findQueuedWithMd5: Observable<List<MediaEntity>> =
        mediaDao.findQueuedWithMd5()
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterNotEmpty()

    /**
     * Treats RequestingUrl, UrlReady, Downloading and DownloadedInGroup as active. There is no
     * distinctUntilChanged, so identical consecutive results are still forwarded.
     */
    override val findActiveDownloads: Observable<List<MediaEntity>> =
        mediaDao.findByStatus(
            DownloadStatus.RequestingUrl,
            DownloadStatus.UrlReady,
            DownloadStatus.Downloading,
            DownloadStatus.DownloadedInGroup
        ).subscribeOnComputationThread()
            .toObservable()
            .replayAutoConnect()
            .filterNotEmpty()

    /**
     * Keeps the DAO's Int result instead of mapping it to Unit.
     */
    override fun updateDownloadStatusByMediaIds(mediaIds: List<String>, downloadStatus: DownloadStatus): Single<Int> =
        mediaDao.updateInBatch(mediaIds.toTypedArray(), downloadStatus = downloadStatus)
            .subscribeOnComputationThread()

    override val watchIfAllMediaIsDownloaded: Observable<Boolean> =
        mediaDao.findByStatus(
            DownloadStatus.Downloading,
            DownloadStatus.RequestingUrl,
            DownloadStatus.UrlReady,
            DownloadStatus.DownloadedInGroup
        )
            .subscribeOnComputationThread()
            .toObservable()
            .map { mediaList ->
                mediaList.none {
                    // True when the list is empty or holds only DownloadedInGroup rows. For
                    // example, [DownloadedInGroup, DownloadedInGroup] yields true, while
                    // [DownloadedInGroup, UrlReady] yields false. DownloadedInGroup rows are
                    // fetched but never make the check fail.
                    it.downloadStatus == DownloadStatus.Downloading ||
                            it.downloadStatus == DownloadStatus.RequestingUrl ||
                            it.downloadStatus == DownloadStatus.UrlReady
                }
            }
            .replayAutoConnect()

    /**
     * Maps the row count to a flag and drops repeats. Counts 3 then 5 give a single false, and a
     * later drop to 0 emits true.
     */
    override val watchIfMediaListIsEmpty: Observable<Boolean> =
        mediaDao.countMedia()
            .subscribeOnComputationThread()
            .toObservable()
            .map { it == 0 }
            .distinctUntilChanged()

    /**
     * Moves every Downloading or Failed row back to Queued, using the companion array as the set
     * of current statuses.
     */
    override val updateFailedOrDownloadingStatusToQueued: Single<Unit> =
        mediaDao.updateStatus(
            currentStatus = failedOrDownloadingStatuses,
            newStatus = DownloadStatus.Queued
        ).subscribeOnComputationThread()
            .toUnit()

    /**
     * Emits true while at least one BlockedByRestriction row exists; distinctUntilChanged
     * suppresses repeated values.
     */
    override val watchBlockedByRestriction: Observable<Boolean> =
        mediaDao.findByStatus(DownloadStatus.BlockedByRestriction)
            .subscribeOnComputationThread()
            .toObservable()
            .map { it.isNotEmpty() }
            .distinctUntilChanged()

    companion object {
        // The statuses that updateFailedOrDownloadingStatusToQueued rewrites to Queued.
        val failedOrDownloadingStatuses = arrayOf(DownloadStatus.Downloading, DownloadStatus.Failed)
        val queuedOrFailedStatuses = arrayOf(DownloadStatus.Queued, DownloadStatus.Failed)
    }
}
