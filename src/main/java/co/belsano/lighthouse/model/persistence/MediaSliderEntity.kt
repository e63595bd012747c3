/*
 * Room row for one media slider, keyed by a string id and tied to its parent menu through item_id.
 * The position, size, z-order, volume, background and stretch fields are all optional and default
 * to null.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name comes from the companion constant TABLE_NAME, so queries can name the table
 * without repeating the literal.
 */
@Entity(tableName = MediaSliderEntity.TABLE_NAME)
data class MediaSliderEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "item_id")
    val itemId: Int,
    @ColumnInfo(name = "x")
    val x: Float? = null,
    @ColumnInfo(name = "y")
    val y: Float? = null,
    @ColumnInfo(name = "z")
    val z: Int? = null,
    @ColumnInfo(name = "width")
    val width: Float? = null,
    @ColumnInfo(name = "height")
    val height: Float? = null,
    @ColumnInfo(name = "volume")
    val volume: Int? = null,
    @ColumnInfo(name = "background")
    val background: String? = null,
    @ColumnInfo(name = "stretch")
    val stretch: Stretch? = null
) {
    companion object{
        const val TABLE_NAME = "media_slider_entity_table"
    }
}
