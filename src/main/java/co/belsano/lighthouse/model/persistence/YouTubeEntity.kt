/*
 * Room table row for a URL tied to an integer item id and keyed by a string id; the x, y, z,
 * width, height and volume columns are nullable and default to null when omitted.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = YouTubeEntity.TABLE_NAME
)
data class YouTubeEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "item_id")
    val itemId: Int,
    @ColumnInfo(name = "url")
    val url: String,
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
    val volume: Int? = null
) {
    companion object {
        const val TABLE_NAME = "you_tube_entity_table"
    }
}
