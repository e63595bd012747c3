package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The result of an administrative task. The status goes out as its value, through TaskStatusAdapter.
 */
@JsonClass(generateAdapter = true)
data class UpdateTaskRequest(
  @Json(name = "TaskStatus") val taskStatus: TaskStatus,
  @Json(name = "TaskResultInfo") val taskResultInfo: String
) {
  enum class TaskStatus(val value: Int) {
    Done(1),
    Incomplete(2),
    Unsupported(3)
  }
}
