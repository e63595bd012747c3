/*
 * Room result pairing an admin task row with the TaskParametersEntity whose id equals its taskId,
 * or null.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class AdminTaskParametersEntity(
        @Embedded
        val adminTaskEntity: AdminTaskEntity,
        @Relation(
                parentColumn = "taskId",
                entityColumn = "id"
        )
        val taskParametersEntity: TaskParametersEntity?
)
