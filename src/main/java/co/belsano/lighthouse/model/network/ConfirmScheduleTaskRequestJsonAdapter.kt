/*
 * Reads and writes ConfirmScheduleTaskRequest as a JSON object with the three required keys
 * Operation, ExecutionDate and TaskState. fromJson collects values into nullable locals and
 * rejects a JSON null as soon as its key is read, but rejects missing keys only after the whole
 * object has been consumed. toJson writes all three back in the same order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConfirmScheduleTaskRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfirmScheduleTaskRequest>() {
  /**
   * Indexes 0 to 2 in this list must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Operation", "ExecutionDate",
      "TaskState")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "operation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "taskState")

  override fun toString(): String = "GeneratedJsonAdapter(ConfirmScheduleTaskRequest)"

  override fun fromJson(reader: JsonReader): ConfirmScheduleTaskRequest {
    var operation: String? = null
    var executionDate: String? = null
    var taskState: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
         // The delegates are non-null, so a JSON null here is turned into an exception that names
         // both the property and its JSON key.
         0 -> operation = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operation", "Operation", reader)

        1 -> executionDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("executionDate", "ExecutionDate", reader)

        2 -> taskState = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("taskState", "TaskState", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys are skipped; a repeated known key overwrites the earlier value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which throws here; for example, an object with only
    // Operation and TaskState fails on executionDate.
    return ConfirmScheduleTaskRequest(
        operation = operation ?: throw Util.missingProperty("operation", "Operation", reader),
        executionDate = executionDate ?: throw Util.missingProperty("executionDate", "ExecutionDate",
            reader),
        taskState = taskState ?: throw Util.missingProperty("taskState", "TaskState", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfirmScheduleTaskRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Operation")
    stringAdapter.toJson(writer, value_.operation)
    writer.name("ExecutionDate")
    stringAdapter.toJson(writer, value_.executionDate)
    writer.name("TaskState")
    intAdapter.toJson(writer, value_.taskState)
    writer.endObject()
  }
}
