/*
 * Turns a locally stored admin task into the requests that report its outcome, once it has one.
 * Both request builders share toRequestTaskStatus, so a task that is still pending or running
 * yields no request.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ConfirmScheduleTaskRequest
import co.belsano.lighthouse.model.network.UpdateTaskRequest
import co.belsano.lighthouse.model.persistence.AdminTaskEntity

/**
 * Result info sent with a Done status; the two texts below go with the other final statuses.
 */
const val TASK_COMPLETED: String = ""
const val TASK_FAILED: String = "Admin task execution failed"
const val TASK_UNSUPPORTED: String = "Admin task unsupported"

/**
 * Returns null until the task reaches a final state. Incomplete and Unsupported carry their
 * matching failure text, and every other mapped status gets TASK_COMPLETED.
 */
fun AdminTaskEntity.toUpdateTaskRequest(): UpdateTaskRequest? =
    taskStatus.toRequestTaskStatus()?.let { taskStatus ->
        UpdateTaskRequest(
            taskStatus = taskStatus,
            taskResultInfo = when (taskStatus) {
                UpdateTaskRequest.TaskStatus.Incomplete -> TASK_FAILED
                UpdateTaskRequest.TaskStatus.Unsupported -> TASK_UNSUPPORTED
                else -> TASK_COMPLETED
            }
        )
    }

/**
 * The caller supplies executionDate as a ready-made string. The task state is sent as the mapped
 * status's value, not as its name.
 */
fun AdminTaskEntity.toConfirmScheduleTaskRequest(executionDate: String): ConfirmScheduleTaskRequest? =
    taskStatus.toRequestTaskStatus()?.let { taskStatus ->
        ConfirmScheduleTaskRequest(
            operation = operation.name,
            executionDate = executionDate,
            taskState = taskStatus.value
        )
    }

/**
 * Pending and InProgress map to null, which is how both builders above tell that there is nothing
 * to report yet.
 */
fun AdminTaskEntity.TaskStatus.toRequestTaskStatus(): UpdateTaskRequest.TaskStatus? = when (this) {
    AdminTaskEntity.TaskStatus.Pending,
    AdminTaskEntity.TaskStatus.InProgress -> null
    AdminTaskEntity.TaskStatus.Completed -> UpdateTaskRequest.TaskStatus.Done
    AdminTaskEntity.TaskStatus.Failed -> UpdateTaskRequest.TaskStatus.Incomplete
    AdminTaskEntity.TaskStatus.Unsupported -> UpdateTaskRequest.TaskStatus.Unsupported
}
