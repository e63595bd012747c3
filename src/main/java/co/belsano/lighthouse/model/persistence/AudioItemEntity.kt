/*
 * Describes the Room table row for one audio item that belongs to an audio channel. Each row is
 * keyed by audioItemId and linked to its channel through audioChannelId.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting an AudioChannelEntity row also deletes every item row with the same audioChannelId,
 * because the foreign key cascades.
 */
@Entity(tableName = AudioItemEntity.TABLE_NAME,
        foreignKeys = [
            ForeignKey(entity = AudioChannelEntity::class,
                    parentColumns = arrayOf("audioChannelId"),
                    childColumns = arrayOf("audioChannelId"),
                    onDelete = ForeignKey.CASCADE)
        ]
)
data class AudioItemEntity(
        @PrimaryKey
        var audioItemId: Int,
        @ColumnInfo(index = true)
        var audioChannelId: Int,
        var mediaId: String,
        var active: Boolean,
        var description: String? = null,
        var duration: Int,
        var syncId: Int? = null,
        var synchronized: Boolean? = null,
        var tags: String? = null,
        var volume: Int,
        var order: Int? = null
){
    companion object {
        const val TABLE_NAME: String = "audio_item_entity_table"
    }

    // This shorter constructor takes only the required columns. It passes null for description,
    // syncId, synchronized, tags and order.
    constructor(audioItemId: Int,
                audioChannelId: Int,
                mediaId: String,
                active: Boolean,
                duration: Int,
                volume: Int) : this(
            audioItemId,
            audioChannelId,
            mediaId,
            active,
            null,
            duration,
            null,
            null,
            null,
            volume,
            null
    )
}
