/*
 * Declares how admin task parameters are removed by a task id string and inserted with their task
 * entities, either as lists or one pair at a time; every insert argument is nullable.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity

interface AdminTasksParametersDaoProvider {
    fun deleteAdminTaskParametersByTaskId(taskId: String)

    fun insertMultipleAdminTasksParameters(
        adminTasks: List<AdminTaskEntity>?,
        taskParameters: List<TaskParametersEntity>?
    )

    fun insertSingleAdminTaskParameters(
        adminTasks: AdminTaskEntity?,
        taskParameters: TaskParametersEntity?
    )
}
