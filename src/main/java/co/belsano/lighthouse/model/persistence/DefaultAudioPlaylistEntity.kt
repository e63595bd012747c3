/*
 * Room entity mapping one row per integer playlistId to a version string; the companion constant
 * feeds the @Entity table name.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DefaultAudioPlaylistEntity.TABLE_NAME)
data class DefaultAudioPlaylistEntity(
    @PrimaryKey val playlistId: Int,
    val version: String,
) {
    companion object {
        const val TABLE_NAME = "default_audio_playlist_entity_table"
    }
}
