/*
 * Room table of audio channels keyed by audioChannelId, storing a name, a public id, a volume and
 * a version string.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AudioChannelEntity.TABLE_NAME)
data class AudioChannelEntity(
        @PrimaryKey
        val audioChannelId: Int,
        val name: String,
        val publicId: Int,
        val volume: Int,
        val version: String
) {
    companion object {
        const val TABLE_NAME = "audio_channel_entity_table"
    }
}
