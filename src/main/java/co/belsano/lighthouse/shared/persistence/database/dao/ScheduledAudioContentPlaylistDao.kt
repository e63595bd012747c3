/*
 * Holds the scheduled audio playlists as a snapshot that is replaced in one transaction. Rows can
 * be read all together or by status, in start-date order. Status updates match on the playlistId
 * column, and a batch of them commits together. A time lookup returns the playlistId whose
 * start-to-end window contains that time, with both ends included.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ScheduledAudioContentPlaylistDao {

    @Transaction
    fun insertScheduledAudioContentPlaylist(scheduledAudioContentPlaylist: List<ScheduledAudioContentPlaylistEntity>?) {
        // The table is cleared even when the list is null.
        delete()
        if (scheduledAudioContentPlaylist != null) {
            insert(scheduledAudioContentPlaylist)
        }
    }

    @Query("DELETE FROM scheduled_audio_content_playlist")
    fun delete()

    @Insert
    fun insert(scheduleAudioContentPlaylist: List<ScheduledAudioContentPlaylistEntity>)

    /**
     * Passing no statuses gives IN (), so the result is empty.
     */
    @Query("SELECT * FROM scheduled_audio_content_playlist WHERE scheduleStatus IN (:status) ORDER BY startDate ASC")
    fun getScheduledAudioContentPlaylistByStatus(
        vararg status: ScheduleStatus,
    ): Flowable<List<ScheduledAudioContentPlaylistEntity>>

    @Query("SELECT * FROM scheduled_audio_content_playlist ORDER BY startDate ASC")
    fun getAllScheduledAudioContentPlaylist(): Flowable<List<ScheduledAudioContentPlaylistEntity>>

    /**
     * Runs synchronously and returns the id column, not playlistId.
     */
    @Query("SELECT id FROM scheduled_audio_content_playlist")
    fun getIdsScheduledAudioContentPlaylist(): List<Int>

    /**
     * Returns null when no window covers the time. With overlapping windows, LIMIT 1 picks one row
     * with no defined order.
     */
    @Query("SELECT playlistId FROM scheduled_audio_content_playlist WHERE :time BETWEEN startDate AND endDate LIMIT 1")
    fun getScheduledAudioPlaylistIdByDate(time: Long): Int?

    @Query("SELECT EXISTS (SELECT * FROM scheduled_audio_content_playlist)")
    fun hasScheduledAudioContentPlaylist(): Boolean

    /**
     * Matches on scheduledAudioPlaylistId, not on the row id.
     */
    @Query("UPDATE scheduled_audio_content_playlist SET scheduleStatus = :newStatus WHERE playlistId IN (:scheduledAudioPlaylistId)")
    fun updateScheduleStatus(scheduledAudioPlaylistId: Int, newStatus: ScheduleStatus)

    /**
     * All updates commit together; each pair is (scheduledAudioPlaylistId, new status).
     */
    @Transaction
    fun updateStatus(scheduledAudioContentPlaylistEntity: List<Pair<Int, ScheduleStatus>>) {
        scheduledAudioContentPlaylistEntity.forEach {
            updateScheduleStatus(it.first, it.second)
        }
    }
}
