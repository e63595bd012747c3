/*
 * Room entity holding one named schedule per integer id. Start and stop are each a day offset plus
 * a time string, and seven Boolean flags mark the active weekdays. It also carries a player-filter
 * flag and a time zone string. Nothing here parses the times or the zone.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DownloadScheduleEntity.TABLE_NAME)
data class DownloadScheduleEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val startDayOffset: Int,
    val startTime: String,
    val stopDayOffset: Int,
    val stopTime: String,
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
    val enablePlayersFilter: Boolean,
    val timeZone: String,
) {
    companion object {
        const val TABLE_NAME = "download_schedule_entity_table"
    }
}
