/*
 * Reads and rewrites the MediaEntity table through Room, tracking each media item's download
 * status, progress, md5 and CDN URL. Queries that return Flowable emit again whenever the table
 * changes. Plain return types run synchronously on the calling thread, which Room by default
 * rejects on the main thread. The two @Transaction default methods run several generated UPDATE
 * statements in one transaction, so all of them commit or none do. Several queries bind status
 * defaults as parameters, so callers can leave them out.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface MediaDao {

    /**
     * Passing no statuses expands to an empty IN list, which matches no row.
     */
    @Query("SELECT * FROM MediaEntity WHERE downloadStatus IN (:downloadStatus)")
    fun findByStatus(vararg downloadStatus: DownloadStatus): Flowable<List<MediaEntity>>

    @Query("SELECT * FROM MediaEntity")
    fun getAllMedia(): List<MediaEntity>

    /**
     * IS NOT also keeps rows whose slotType is NULL, which <> would drop; rows without an md5 are
     * left out.
     */
    @Query("SELECT * FROM MediaEntity WHERE slotType IS NOT ('SLOT_DEVICE_SCREEN') AND md5 IS NOT NULL AND downloadStatus = :queuedStatus")
    fun findQueuedWithMd5(queuedStatus: DownloadStatus = DownloadStatus.Queued): Flowable<List<MediaEntity>>

    /**
     * LIMIT 1 gives at most one row, and when no row matches, the Flowable emits nothing rather
     * than null.
     */
    @Query("SELECT * FROM MediaEntity WHERE slotType IS NOT ('SLOT_DEVICE_SCREEN') AND md5 IS NOT NULL AND downloadStatus = :urlReadyStatus LIMIT 1")
    fun findUrlReady(urlReadyStatus: DownloadStatus = DownloadStatus.UrlReady): Flowable<MediaEntity>

    /**
     * A Failed row is returned only if no row with the same mediaId is in an active status. For
     * example, a Failed row for id A is skipped while another row for A is Downloading.
     */
    @Query("SELECT * FROM MediaEntity WHERE downloadStatus = :failedStatus AND mediaId NOT IN (SELECT mediaId FROM MediaEntity WHERE downloadStatus IN (:activeStatuses))")
    fun findFailedWithoutActive(
        failedStatus: DownloadStatus = DownloadStatus.Failed,
        activeStatuses: List<DownloadStatus> = listOf(
            DownloadStatus.Downloading,
            DownloadStatus.RequestingUrl,
            DownloadStatus.UrlReady,
            DownloadStatus.DownloadedInGroup
        )
    ): Flowable<List<MediaEntity>>

    /**
     * LIKE treats % and _ in mediaId as wildcards and, in SQLite, ignores ASCII case. The result
     * is the number of rows changed.
     */
    @Query("UPDATE MediaEntity SET downloadStatus = :downloadStatus, downloadProgress = :progress WHERE mediaId Like :mediaId")
    fun updateProgressAndStatus(mediaId: String, downloadStatus: DownloadStatus, progress: Double): Int

    /**
     * There is no WHERE clause, so every row receives the new status and progress.
     */
    @Query("UPDATE MediaEntity SET downloadStatus = :newStatus, downloadProgress = :newProgress")
    fun updateAllStatusAndProgress(newStatus: DownloadStatus, newProgress: Double): Single<Int>

    /**
     * This is the same statement as updateProgressAndStatus, but wrapped in a Single that runs it
     * on subscription.
     */
    @Query("UPDATE MediaEntity SET downloadStatus = :downloadStatus, downloadProgress = :progress WHERE mediaId Like :mediaId")
    fun updateProgress(mediaId: String, downloadStatus: DownloadStatus, progress: Double): Single<Int>

    /**
     * Only rows still in queuedStatus change, so rows that have already moved on keep their
     * values. The result is the count of rows updated.
     */
    @Query("UPDATE MediaEntity SET downloadProgress = :progress, downloadStatus = :downloadStatus WHERE mediaId IN (:mediaIds) AND downloadStatus = :queuedStatus")
    fun updateQueuedMedia(mediaIds: List<String>, downloadStatus: DownloadStatus, progress: Double, queuedStatus: DownloadStatus = DownloadStatus.Queued): Int

    @Query("UPDATE MediaEntity SET downloadStatus = :downloadStatus WHERE mediaId In (:mediaIds)")
    fun updateInBatch(mediaIds: Array<String>, downloadStatus: DownloadStatus): Single<Int>

    /**
     * Rows whose status is any of currentStatus move to newStatus, and all other rows are
     * untouched.
     */
    @Query("UPDATE MediaEntity SET downloadStatus = :newStatus WHERE downloadStatus IN (:currentStatus)")
    fun updateStatus(currentStatus: Array<DownloadStatus>, newStatus: DownloadStatus): Single<Int>

    /**
     * Runs one UPDATE per entity inside a single transaction, writing downloadUrl into the cdnUrl
     * column. A failure partway through rolls back the earlier updates.
     */
    @Transaction
    fun updateDownloadStatusAndUrlInBatch(mediaEntities: List<MediaEntity>) {
        for (mediaEntity in mediaEntities) {
            updateUrlAndStatus(mediaEntity.mediaId, mediaEntity.downloadStatus, mediaEntity.downloadUrl)
        }
    }

    /**
     * A null downloadUrl sets cdnUrl to NULL.
     */
    @Query("UPDATE MediaEntity SET downloadStatus = :downloadStatus, cdnUrl = :downloadUrl WHERE mediaId LIKE :mediaId")
    fun updateUrlAndStatus(mediaId: String, downloadStatus: DownloadStatus, downloadUrl: String?): Int

    @Query("UPDATE MediaEntity SET downloadStatus = :downloadStatus WHERE mediaId LIKE :mediaId")
    fun update(mediaId: String, downloadStatus: DownloadStatus): Single<Int>

    /**
     * Runs synchronously and returns nothing, unlike updateInBatch, which issues the same
     * statement inside a Single.
     */
    @Query("UPDATE MediaEntity SET downloadStatus = :downloadStatus WHERE mediaId IN (:mediaIds)")
    fun updateStatus(mediaIds: Array<String>, downloadStatus: DownloadStatus)

    // All given media get the status and progress of the first entity, if still queued
    @Transaction
    fun updateProgressBatch(mediaEntities: List<MediaEntity>) {
        val mediaIds = mediaEntities.map { it.mediaId }
        // The guard matters because first() throws on an empty list.
        if (mediaIds.isNotEmpty()) {
            updateQueuedMedia(
                mediaIds,
                mediaEntities.first().downloadStatus,
                mediaEntities.first().downloadProgress
            )
        }
    }

    /**
     * Returns true if at least one row has any of the given statuses; with no statuses it returns
     * false.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM MediaEntity WHERE downloadStatus IN (:downloadStatus))")
    fun existMediaByStatus(vararg downloadStatus: DownloadStatus): Boolean

    @Query("SELECT COUNT(*) FROM MediaEntity")
    fun countMedia(): Flowable<Int>

    @Query("DELETE FROM MediaEntity WHERE mediaId IN (:mediaIds)")
    fun deleteMedias(vararg mediaIds: String): Single<Int>

    /**
     * Returns stored ids missing from the given list. With no arguments, NOT IN () is true, so
     * every id is returned.
     */
    @Query("SELECT mediaId FROM MediaEntity WHERE mediaId not in (:mediaIds)")
    fun findUnusedMedia(vararg mediaIds: String): Flowable<List<String>>

    @Query("DELETE FROM MediaEntity")
    fun deleteAll(): Single<Int>

}
