/*
 * Extracts a scheduled task's parameters into a stored entity keyed by the task id as a string.
 * Returns null when the task has no operation or no id.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ScheduledTask
import co.belsano.lighthouse.model.persistence.TaskParametersEntity
import co.belsano.lighthouse.util.isNotNullOrBlank

fun ScheduledTask.toTaskParametersEntity(): TaskParametersEntity? {
    return if (operation == null) {
        null
    } else {
        TaskParametersEntity(
            taskId = scheduledTaskId?.toString() ?: return null,
            scale = taskParameters?.scale,
            quality = taskParameters?.quality,
            itemId = taskParameters?.itemId,
            multimediaIds = taskParameters?.multimediaIds?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotNullOrBlank() }
        )
    }
}
