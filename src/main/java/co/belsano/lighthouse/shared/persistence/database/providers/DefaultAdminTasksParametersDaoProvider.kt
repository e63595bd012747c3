/*
 * Forwards each admin task parameter call unchanged to AdminTasksParametersDao. It adds no
 * threading, wrapping or checks, so every call runs on the caller's thread and any exception from
 * the dao reaches the caller directly.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksParametersDao

class DefaultAdminTasksParametersDaoProvider(
    private val adminTasksParametersDao: AdminTasksParametersDao
) : AdminTasksParametersDaoProvider {
    override fun deleteAdminTaskParametersByTaskId(taskId: String) {
        adminTasksParametersDao.deleteAdminTaskParametersByTaskId(taskId)
    }

    override fun insertMultipleAdminTasksParameters(
        adminTasks: List<AdminTaskEntity>?,
        taskParameters: List<TaskParametersEntity>?
    ) {
        // Null lists are passed through as they are, so the dao decides how null input is handled.
        adminTasksParametersDao.insertMultipleAdminTasksParameters(adminTasks, taskParameters)
    }

    override fun insertSingleAdminTaskParameters(
        adminTasks: AdminTaskEntity?,
        taskParameters: TaskParametersEntity?
    ) {
        adminTasksParametersDao.insertSingleAdminTaskParameters(adminTasks, taskParameters)
    }
}
