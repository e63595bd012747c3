/*
 * Writes admin tasks and their parameter rows in pairs, inside transactions so a task and its
 * parameters are stored or removed together. The combined inserts accept null for either side and
 * skip it, and every insert uses IGNORE, so a row whose key already exists is dropped and the
 * stored row kept.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity

@Dao
interface AdminTasksParametersDao {

    /**
     * Deletes by taskId in both tables; if nothing matches, both statements affect no rows and the
     * call still succeeds.
     */
    @Transaction
    fun deleteAdminTaskParametersByTaskId(taskId: String) {
        deleteTaskParametersByTaskId(taskId)
        deleteAdminTaskByTaskId(taskId)
    }

    /**
     * Tasks are inserted before parameters; an empty list inserts nothing.
     */
    @Transaction
    fun insertMultipleAdminTasksParameters(
        adminTasks: List<AdminTaskEntity>?,
        taskParameters: List<TaskParametersEntity>?
    ) {
        adminTasks?.let { insertAdminTasks(it) }
        taskParameters?.let { insertTasksParameters(it) }
    }

    @Transaction
    fun insertSingleAdminTaskParameters(
        adminTasks: AdminTaskEntity?,
        taskParameters: TaskParametersEntity?
    ) {
        adminTasks?.let { insertAdminTask(it) }
        taskParameters?.let { insertTaskParameters(it) }
    }

    @Query(
        "DELETE " +
        "FROM AdminTasks " +
        "WHERE taskId = :taskId")
    fun deleteAdminTaskByTaskId(
        taskId: String
    )

    @Query(
        "DELETE " +
        "FROM TasksParameters " +
        "WHERE taskId = :taskId")
    fun deleteTaskParametersByTaskId(
        taskId: String
    )

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAdminTask(adminTasksEntities: AdminTaskEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAdminTasks(adminTasksEntities: List<AdminTaskEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTaskParameters(taskParametersEntities: TaskParametersEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTasksParameters(taskParametersEntities: List<TaskParametersEntity>)
}
