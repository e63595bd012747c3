/*
 * Room result that pairs one slider row with every element media row whose slider_id equals that
 * slider's id.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class MediaSliderItemViewsEntity(
    @Embedded
    val mediaSliderEntity: MediaSliderEntity,
    @Relation(parentColumn = "id",
    entityColumn = "slider_id")
    val mediaSliderElementMediasEntity: List<MediaSliderElementMediasEntity>
)
