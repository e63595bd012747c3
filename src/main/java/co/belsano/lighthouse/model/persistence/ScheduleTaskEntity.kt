package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Database entity to persist schedule tasks
 */
@Entity(tableName = ScheduleTaskEntity.TABLE_NAME)
data class ScheduleTaskEntity(
    @PrimaryKey val scheduledTaskId: String, // Unique ID for the scheduled task
    val operation: AdminTaskEntity.Operation,
    val taskStatus: AdminTaskEntity.TaskStatus,
    val executionDate: Date, // The date/time when the task should be executed
) {
    /**
     * Operation and status reuse AdminTaskEntity's types, so changing those also changes what this
     * table stores.
     */
    companion object {
        const val TABLE_NAME = "schedule_task_entity_table"
        const val PK = "scheduledTaskId"
    }
}
