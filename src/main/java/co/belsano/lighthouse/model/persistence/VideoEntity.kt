/*
 * Room table row for one video placement: its own string key, the owning item number, the linked
 * media id, and optional position, size, layering, playback and interaction settings, all
 * defaulting to null.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.belsano.lighthouse.model.dto.InteractionAction

/**
 * The table name comes from the companion constant rather than a repeated literal.
 */
@Entity(tableName = VideoEntity.TABLE_NAME)
data class VideoEntity(

    @PrimaryKey
    val id: String,
    val itemId: Int,
    val mediaId: String,

    // Common
    val x: Float? = null,
    val y: Float? = null,
    val z: Int? = null,
    val width: Float? = null,
    val height: Float? = null,

    // Video
    val stretch: Stretch? = null,
    val volume: Int? = null,
    val loop: Boolean? = null,
    val background: String? = null,
    val interactionAction: InteractionAction? = null,
    val interactionValue: String? = null
) {
    companion object {
        const val TABLE_NAME = "video_entity_table"
    }
}
