/*
 * Builds the stored task row and its parameters row from a task received over the network. Both
 * builders require a taskId and an operation, so the same server tasks produce either both rows or
 * neither.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.AdminTask
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity
import co.belsano.lighthouse.util.findForString
import co.belsano.lighthouse.util.isNotNullOrBlank

fun AdminTask.toAdminTaskEntity(): AdminTaskEntity? {
    val taskId = this.taskId ?: return null
    val operationName = this.operation ?: return null
    // An operation name that matches no known entry becomes Unknown instead of dropping the task.
    val operation = AdminTaskEntity.Operation.entries.toTypedArray().findForString(operationName)
        ?: AdminTaskEntity.Operation.Unknown
    // An operation that can't be run is stored directly as Unsupported, so it can be reported back
    // without ever being tried.
    val taskStatus = if (operation.isSupported) AdminTaskEntity.TaskStatus.Pending else AdminTaskEntity.TaskStatus.Unsupported

    return AdminTaskEntity(
        taskId = taskId,
        operation = operation,
        taskStatus = taskStatus,
        isScheduled = false
    )
}

fun AdminTask.toTaskParametersEntity(): TaskParametersEntity? {
    this.operation ?: return null
    val taskId = this.taskId ?: return null
    // multimediaIds arrives as one comma-separated string. For example "12, ,34 " gives ["12",
    // "34"], because each part is trimmed and blank parts are dropped.
    return TaskParametersEntity(
        taskId = taskId,
        scale = taskParameters?.scale,
        quality = taskParameters?.quality,
        itemId = taskParameters?.itemId,
        multimediaIds = taskParameters?.multimediaIds?.split(",")?.map { it.trim() }
            ?.filter { it.isNotNullOrBlank() }
    )
}
