/*
 * Converts TasksResponse to and from a JSON object with the keys "Version" and "Tasks", handing
 * each value to an adapter that the Moshi instance supplies at construction. Reading collects the
 * values in any order into locals and builds the object only after endObject. Writing always emits
 * both keys, including null values.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Generated Moshi adapter for [TasksResponse].
 */
class TasksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TasksResponse>() {

  /**
   * The index order here must match the when branches in fromJson, where 0 is Version and 1 is
   * Tasks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Version", "Tasks")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  private val nullableListOfAdminTaskAdapter: JsonAdapter<List<AdminTask>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdminTask::class.java), emptySet(),
          "tasks")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("TasksResponse").append(')') }

  override fun fromJson(reader: JsonReader): TasksResponse {
    var version: String? = null
    var tasks: List<AdminTask>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so extra keys are skipped, and a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> version = nullableStringAdapter.fromJson(reader)
        1 -> tasks = nullableListOfAdminTaskAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that are absent leave their locals null, so an input of {} yields TasksResponse(null,
    // null).
    return TasksResponse(
        version = version,
        tasks = tasks
    )
  }

  override fun toJson(writer: JsonWriter, value_: TasksResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("Tasks")
    nullableListOfAdminTaskAdapter.toJson(writer, value_.tasks)
    writer.endObject()
  }
}
