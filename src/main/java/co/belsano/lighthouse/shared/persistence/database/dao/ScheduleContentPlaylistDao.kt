/*
 * Keeps schedule_content_playlist as a full snapshot: each write clears the table and inserts the
 * new list in one transaction. Reads return rows filtered by status in start-date order, or the
 * playlist whose window covers a given time. Status changes are applied per playlist id, and a
 * batch of them commits together.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ScheduleContentPlaylistDao {

    @Transaction
    fun insertScheduleContentPlaylist(scheduleContentPlaylist: List<ScheduleContentPlaylistEntity>?) {
        // The delete runs even when the list is null, which leaves the table empty.
        delete()
        if (scheduleContentPlaylist != null) {
            insert(scheduleContentPlaylist)
        }
    }

    @Query("DELETE FROM schedule_content_playlist")
    fun delete()

    @Insert
    fun insert(scheduleContentPlaylist: List<ScheduleContentPlaylistEntity>)

    @Query("SELECT * FROM schedule_content_playlist WHERE scheduleStatus IN (:status) ORDER BY startDate ASC")
    fun getScheduleContentPlaylist(vararg status: ScheduleStatus): Flowable<List<ScheduleContentPlaylistEntity>>

    /**
     * BETWEEN includes both endpoints, and null means no window covers the time. If windows
     * overlap, LIMIT 1 picks one row with no defined order.
     */
    @Query("SELECT playlistId from  schedule_content_playlist WHERE :time BETWEEN startDate AND endDate LIMIT 1")
    fun getSchedulePlaylistIdByDate(time: Long): String?

    @Query("UPDATE schedule_content_playlist SET scheduleStatus = :newStatus WHERE playlistId IN (:playlistId)")
    fun updateScheduleStatus(playlistId: String, newStatus: ScheduleStatus)

    @Transaction
    fun updateStatus(scheduleContentPlaylist: List<Pair<String, ScheduleStatus>>) {
        // Every pair's update shares the caller's transaction, so the batch applies as a whole.
        scheduleContentPlaylist.forEach {
            updateScheduleStatus(it.first, it.second)
        }
    }
}
