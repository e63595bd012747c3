/*
 * Room result joining an audio channel with the AudioItemEntity rows whose id matches its
 * audioChannelId.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class AudioChannelItemEntity(
        @Embedded
        val audioChannelEntity: AudioChannelEntity,
        @Relation(
                entity = AudioItemEntity::class,
                parentColumn = "audioChannelId",
                entityColumn = "id"
        )
        val items: List<AudioItemEntity>?
)
