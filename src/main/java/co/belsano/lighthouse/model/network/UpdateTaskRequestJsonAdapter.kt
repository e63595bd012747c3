package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Both keys are required and non-null. The status adapter comes from Moshi, so the app's
 * JsonAdapterFactory decides how TaskStatus is written.
 */
class UpdateTaskRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateTaskRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("TaskStatus", "TaskResultInfo")

  private val taskStatusAdapter: JsonAdapter<UpdateTaskRequest.TaskStatus> =
      moshi.adapter(UpdateTaskRequest.TaskStatus::class.java, emptySet(), "taskStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "taskResultInfo")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UpdateTaskRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateTaskRequest {
    var taskStatus: UpdateTaskRequest.TaskStatus? = null
    var taskResultInfo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> taskStatus = this.taskStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskStatus",
            "TaskStatus", reader)
        1 -> taskResultInfo = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskResultInfo",
            "TaskResultInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateTaskRequest(
        taskStatus = taskStatus ?: throw Util.missingProperty("taskStatus", "TaskStatus", reader),
        taskResultInfo = taskResultInfo ?: throw Util.missingProperty("taskResultInfo", "TaskResultInfo",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateTaskRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TaskStatus")
    this.taskStatusAdapter.toJson(writer, value_.taskStatus)
    writer.name("TaskResultInfo")
    this.stringAdapter.toJson(writer, value_.taskResultInfo)
    writer.endObject()
  }
}
