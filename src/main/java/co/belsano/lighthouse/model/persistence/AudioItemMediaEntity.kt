/*
 * Room result pairing an audio item row with the MediaEntity that shares its mediaId, or null when
 * none matches.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class AudioItemMediaEntity (
        @Embedded
        val audioItemEntity: AudioItemEntity,
        @Relation(parentColumn = "mediaId", entityColumn = "mediaId", entity = MediaEntity::class)
        val mediaEntity: MediaEntity?
)
