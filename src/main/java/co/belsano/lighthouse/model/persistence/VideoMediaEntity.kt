/*
 * Pairs a video row with the media row whose id matches its mediaId, or null when none matches.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class VideoMediaEntity(
    @Embedded
    val videoEntity: VideoEntity,
    @Relation(parentColumn = "mediaId", entityColumn = "id")
    val mediaEntity: MediaEntity?
)
