/*
 * Room table holding optional parameters for a task, keyed by taskId and joined to scheduled tasks
 * through ScheduledAdminTaskParametersEntity.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TaskParametersEntity.TABLE_NAME)
data class TaskParametersEntity(
    @PrimaryKey(autoGenerate = false)
    val taskId: String,
    val scale: Int? = null,
    val quality: Int? = null,
    val itemId: Int? = null,
    val multimediaIds: List<String>? = null
) {
    companion object {
        const val TABLE_NAME = "task_parameters_entity_table"
    }
}
