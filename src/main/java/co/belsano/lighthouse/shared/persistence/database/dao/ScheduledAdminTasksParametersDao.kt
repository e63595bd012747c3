/*
 * Replaces all scheduled admin tasks and their parameters in one transaction. It first reads the
 * current tasks and deletes each one's parameter rows by parentEntityId, then clears the task
 * table. It then inserts the new tasks and parameters. Both inserts use REPLACE, so duplicate keys
 * within the new lists overwrite each other instead of failing.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity

@Dao
interface ScheduledAdminTasksParametersDao {

    @Transaction
    fun insertScheduledAdminTasksParameters(
        scheduledAdminTask: List<ScheduleTaskEntity>?,
        taskParameters: List<TaskParametersEntity>?
    ) {
        // The tasks must be read before the table is cleared. Otherwise their ids would be gone
        // and their parameter rows would stay behind.
        val scheduledTasks = this.getAllScheduledTasks()
        scheduledTasks.forEach {
            deleteTaskParametersByTaskId(it.scheduledTaskId)
        }

        deleteScheduleTaskEntity()

        // A null list leaves that table empty after the deletes above.
        if (scheduledAdminTask != null) {
            insertScheduledAdminTasks(scheduledAdminTask)
        }
        if (taskParameters != null) {
            insertTasksParameters(taskParameters)
        }
    }

    @Insert(
        entity = ScheduleTaskEntity::class,
        onConflict = OnConflictStrategy.REPLACE
    )
    fun insertScheduledAdminTasks(scheduleTaskEntity: List<ScheduleTaskEntity>)

    @Insert(
        entity = TaskParametersEntity::class,
        onConflict = OnConflictStrategy.REPLACE,
    )
    fun insertTasksParameters(taskParametersEntities: List<TaskParametersEntity>)

    @Query("DELETE FROM ScheduledAdminTask")
    fun deleteScheduleTaskEntity()

    @Query("SELECT * FROM ScheduledAdminTask")
    fun getAllScheduledTasks(): List<ScheduleTaskEntity>

    @Query("DELETE FROM TaskParametersEntity WHERE parentEntityId IN (:taskId)")
    fun deleteTaskParametersByTaskId(taskId: String)

}
