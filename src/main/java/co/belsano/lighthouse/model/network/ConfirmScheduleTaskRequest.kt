/*
 * Request body with three required fields, serialized under capitalized JSON keys by a generated
 * Moshi adapter.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmScheduleTaskRequest(

	@Json(name = "Operation")
	val operation: String,

	@Json(name = "ExecutionDate")
	val executionDate: String,

	@Json(name = "TaskState")
	val taskState: Int
)
