/*
 * Room entity mapping one row per String playlistId to a version string; the companion constant
 * feeds the @Entity table name.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DefaultContentPlaylistEntity.TABLE_NAME)
data class DefaultContentPlaylistEntity(
    @PrimaryKey val playlistId: String,
    val version: String,
) {
    companion object {
        const val TABLE_NAME = "default_content_playlist_entity_table"
    }
}
