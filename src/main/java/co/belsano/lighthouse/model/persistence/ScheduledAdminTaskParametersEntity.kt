/*
 * Room relation result that pairs an embedded scheduled task with the parameters row whose taskId
 * matches its primary key, or null.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class ScheduledAdminTaskParametersEntity(
    @Embedded val scheduleTaskEntity: ScheduleTaskEntity,
    @Relation(
        parentColumn = ScheduleTaskEntity.PK,
        entityColumn = "taskId"
    )
    val taskParametersEntity: TaskParametersEntity?
)
