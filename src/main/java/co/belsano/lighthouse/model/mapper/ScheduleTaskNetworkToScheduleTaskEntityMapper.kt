/*
 * Converts a network scheduled task into a stored task entity. The execution date and operation
 * name are required, and the name is matched against the known operations. The matched operation's
 * support flag decides whether the task starts as Pending or Unsupported.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ScheduledTask
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity
import co.belsano.lighthouse.util.findForString
import co.belsano.lighthouse.util.serverUtcStringToDate

fun ScheduledTask.toScheduleTaskEntity(): ScheduleTaskEntity? {
    val executionDate =
        executionDate?.let { operationDate -> operationDate.serverUtcStringToDate() }
            ?: return null
    val operationName = operation ?: return null

    // An unmatched name becomes Operation.Unknown instead of rejecting the task, and its status
    // then follows Unknown's isSupported.
    val adminOperation =
        AdminTaskEntity.Operation.entries.toTypedArray()
            .findForString(value = operationName) ?: AdminTaskEntity.Operation.Unknown
    val status = if (adminOperation.isSupported)
        AdminTaskEntity.TaskStatus.Pending
    else
        AdminTaskEntity.TaskStatus.Unsupported

    return ScheduleTaskEntity(
        scheduledTaskId = scheduledTaskId.takeIf { it != null }?.toString() ?: return null,
        operation = adminOperation,
        taskStatus = status,
        executionDate = executionDate
    )
}
