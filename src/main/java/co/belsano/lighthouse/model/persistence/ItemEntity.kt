/*
 * Defines the Room table of playlist items, with one row per itemId tied to a playlist and an
 * optional campaign and holding a required duration; every layout, playback and transition setting
 * is nullable and defaults to null.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import co.belsano.lighthouse.model.persistence.converter.TransitionType

@Entity(tableName = ItemEntity.TABLE_NAME)
data class ItemEntity(
    @PrimaryKey
    var itemId: Int,
    var playlistId: String,
    var campaignId: String?,
    var backgroundColor: String? = null,
    var description: String? = null,
    var duration: Int,
    var home: Boolean? = null,
    var order: Int? = null,
    var play: Boolean? = null,
    var stretch: Stretch? = null,
    var volume: Int? = null,
    var custom: Boolean? = null,
    var height: Float? = null,
    var width: Float? = null,
    var x: Float? = null,
    var y: Float? = null,
    var transition: TransitionType? = null,
    var playByMovement: Boolean? = null
) {
    // Creates an item with only the required fields set; all optional fields stay null.
    @Ignore
    constructor(itemId: Int, playlistId: String, campaignId: String?, duration: Int) : this(
        itemId, playlistId, campaignId, null, null, duration, null, null, null, null, null, null, null, null, null,
        null, null, null
    )

    companion object {
        // A compile-time constant, so it can be used as an annotation argument, as in the @Entity
        // above.
        const val TABLE_NAME = "item_entity_table"
    }
}
