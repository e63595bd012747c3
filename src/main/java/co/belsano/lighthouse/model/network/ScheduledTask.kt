/*
 * Holds one scheduled task read from JSON: ExecutionDate, Operation, Params and ScheduledTaskId
 * map onto nullable properties that default to null, with Params kept as TaskParameters.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledTask(
    @field:Json(name = "ExecutionDate")
    val executionDate: String? = null,
    @field:Json(name = "Operation")
    val operation: String? = null,
    @field:Json(name = "Params")
    val taskParameters: TaskParameters? = null,
    @field:Json(name = "ScheduledTaskId")
    val scheduledTaskId: Int? = null
)
