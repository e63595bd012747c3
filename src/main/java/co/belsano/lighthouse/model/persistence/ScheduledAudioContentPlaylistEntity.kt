/*
 * Room table row holding one scheduled audio playlist version, its start and end dates and its
 * schedule status.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = ScheduledAudioContentPlaylistEntity.TABLE_NAME)
data class ScheduledAudioContentPlaylistEntity(
    val scheduledAudioPlaylistId: Int,
    val version: String,
    val startDate: Date,
    val endDate: Date,
    val status: ScheduleStatus
) {
    companion object {
        const val TABLE_NAME = "schedule_audio_content_entity_table"
    }

    /**
     * Starting at 0 lets Room generate the key on insert; this row id is separate from
     * scheduledAudioPlaylistId.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
