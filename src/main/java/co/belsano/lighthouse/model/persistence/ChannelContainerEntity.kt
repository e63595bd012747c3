/*
 * Room row holding a channel container's x, y, z, size, stretch and background, along with its
 * parent template's size and stretch. It is keyed by parentTemplateId, so each template has one
 * row at most.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ChannelContainerEntity.TABLE_NAME)
data class ChannelContainerEntity(
        @PrimaryKey
        val parentTemplateId: Int,
        val x: Float,
        val y: Float,
        val z: Int,
        val width: Float,
        val height: Float,
        val stretch: Stretch,
        val background: String,
        val parentTemplateWidth: Float,
        val parentTemplateHeight: Float,
        val parentTemplateStretch: Stretch
) {
    companion object {
        const val TABLE_NAME: String = "channel_container_entity_table"
    }
}
