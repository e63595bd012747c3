/*
 * JSON model of an admin task: an id, an operation name and its parameters. All three are optional
 * and are read from capitalized keys.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminTask(
    @Json(name = "TaskId")
    val taskId: String? = null,
    @Json(name = "Operation")
    val operation: String? = null,
    @Json(name = "Params")
    val taskParameters: TaskParameters? = null
)
