/*
 * Room table with one row per playlist, keyed by playlistId, holding its size, background color,
 * stretch mode, volume and menu and parent template ids.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = ContentPlaylistEntity.TABLE_NAME)
data class ContentPlaylistEntity(
    @PrimaryKey val playlistId: String,
    val version: String,
    val name: String,
    val backgroundColor: String,
    val width: Int,
    val height: Int,
    val publicId: Int,
    val stretch: Stretch,
    val volume: Int,
    val menuTemplateId: Int,
    val parentTemplateId: Int
) {
    companion object {
        const val TABLE_NAME = "content_playlist_entity_table"
    }
}
