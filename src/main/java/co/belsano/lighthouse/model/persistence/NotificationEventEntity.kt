/*
 * Room entity that stores one notification event per row, keyed by a caller-supplied string id,
 * with its event type and date. The many nullable fields default to null, so a row fills only
 * those relevant to its event.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.belsano.lighthouse.model.dto.NotificationEvent
import java.util.Date

@Entity(tableName = NotificationEventEntity.TABLE_NAME)
data class NotificationEventEntity(
    @PrimaryKey val id: String,
    val event: NotificationEvent,
    val date: Date,
    // Update playlist download status information
    val contentVersion: String? = null,
    val downloadMediaIndex: Int? = null,
    val downloadMediaCount: Int? = null,
    val downloadGeneralProgress: Double? = null,
    val firmwareVersion: String? = null,
    // Audio synchronization information
    val audioContentVersion: String? = null,
    val mediaId: String? = null,
    // Event detail
    val lastDeviceActivity: String? = null,
    val extraDetail: String? = null,
) {
    companion object {
        const val TABLE_NAME = "notification_event_entity_table"
    }
}
