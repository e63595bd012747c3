/*
 * Pairs a label row with the media row whose labelOrItemId equals the label's id. The mediaEntity
 * field is null when no media row matches.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class LabelMediaEntity(
    @Embedded val labelEntity: LabelEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "labelOrItemId"
    )
    val mediaEntity: MediaEntity?,
)
