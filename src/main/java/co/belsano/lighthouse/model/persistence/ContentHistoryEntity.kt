/*
 * Room table of playback records: when a playlist item started, its optional campaign and play
 * duration, with a sync status that starts as Pending.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = ContentHistoryEntity.TABLE_NAME)
data class ContentHistoryEntity(
        val startTime: Date,
        val playlistId: String,
        val itemId: Int,
        val campaignId: String?,
        val playbackDuration: Long,
        val contentHistoryStatus: ContentHistoryStatus = ContentHistoryStatus.Pending) {
    companion object {
        const val TABLE_NAME = "content_history_entity_table"
    }

    /**
     * Left at 0 so Room generates the key on insert; being outside the constructor, it is ignored
     * by equals and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L

    enum class ContentHistoryStatus {
        Pending,
        Synchronizing,
        Synchronized
    }
}
