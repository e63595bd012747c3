/*
 * Room entity for one image row, keyed by a String id and tied to an itemId and mediaId.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.belsano.lighthouse.model.dto.InteractionAction

/**
 * Only id, itemId and mediaId are required. Every other field defaults to null, so a row can be
 * built without pressed media, position, size, z-order, stretch, background, interaction or url.
 */
@Entity(tableName = ImageEntity.TABLE_NAME)
data class ImageEntity(
    @PrimaryKey val id: String,
    val itemId: Int,
    val mediaId: String,
    val pressedMediaId: String? = null,
    val x: Float? = null,
    val y: Float? = null,
    val z: Int? = null,
    val width: Float? = null,
    val height: Float? = null,
    val stretch: Stretch? = null,
    val background: String? = null,
    val interactionAction: InteractionAction? = null,
    val interactionValue: String? = null,
    val url: String? = null,
) {
    companion object {
        const val TABLE_NAME = "image_entity_table"
    }
}
