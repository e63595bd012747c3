/*
 * Room query result that embeds a MediaEntity's columns and attaches the slider element whose id
 * equals that media's mediaId.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class MediaSliderElementMediasEntity(
    @Relation(
        parentColumn = "mediaId",
        entityColumn = "id",
        entity = MediaSliderElementEntity::class)
    val mediaSliderElementEntity: MediaSliderElementEntity,
    @Embedded
    val mediaEntity: MediaEntity,
)
