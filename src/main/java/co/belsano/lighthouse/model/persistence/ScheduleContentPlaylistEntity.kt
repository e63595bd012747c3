/*
 * Room entity recording a playlist version scheduled between two dates, with its processing
 * status.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Database entity for storing schedule playlists
 */
@Entity(tableName = ScheduleContentPlaylistEntity.TABLE_NAME)
data class ScheduleContentPlaylistEntity(
    val playlistId: String,
    val version: String,
    val startDate: Date,
    val endDate: Date,
    val status: ScheduleStatus,
) {
    /**
     * This key is declared outside the constructor, so data class equality ignores it; zero lets
     * Room assign one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    companion object {
        const val TABLE_NAME = "schedule_playlist_entity_table"
    }
}
