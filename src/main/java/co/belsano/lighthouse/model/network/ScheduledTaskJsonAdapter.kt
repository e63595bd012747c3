/*
 * Reads and writes ScheduledTask as a JSON object using Moshi, delegating Params to whatever
 * adapter Moshi supplies for TaskParameters. fromJson walks the object's keys, stores recognised
 * values in locals and clears one mask bit per key. It builds the result directly when all four
 * keys were seen, and otherwise through a reflectively found constructor kept in constructorRef.
 * toJson emits the four keys in a fixed order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledTaskJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledTask>() {
  /**
   * Index positions map to mask bits: ExecutionDate 1, Operation 2, Params 4, ScheduledTaskId 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ExecutionDate", "Operation",
      "Params", "ScheduledTaskId")

  /**
   * One String adapter serves both ExecutionDate and Operation; the name argument only labels
   * Moshi errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "executionDate")

  private val nullableTaskParametersAdapter: JsonAdapter<TaskParameters?> =
      moshi.adapter(TaskParameters::class.java, emptySet(), "taskParameters")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "scheduledTaskId")

  @Volatile
  private var constructorRef: Constructor<ScheduledTask>? = null

  override fun toString(): String {
    // 35 = 21 characters for the prefix, 13 for ScheduledTask and 1 for the closing parenthesis.
    val sb = StringBuilder(35)
    sb.append("GeneratedJsonAdapter(").append("ScheduledTask").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): ScheduledTask {
    reader.beginObject()
    var executionDate: String? = null
    var operation: String? = null
    var taskParameters: TaskParameters? = null
    var scheduledTaskId: Int? = null
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          executionDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000001.inv()
        }
        1 -> {
          operation = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000002.inv()
        }
        2 -> {
          taskParameters = nullableTaskParametersAdapter.fromJson(reader)
          mask = mask and 0x0000004.inv()
        }
        3 -> {
          scheduledTaskId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x0000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys leave the mask untouched, so they never force the reflective path.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with the low four bits cleared; an object holding only Operation gives
    // 0xfffffffd and falls through to the else branch.
    if (mask == 0xfffffff0.toInt()) {
      return ScheduledTask(
          executionDate = executionDate,
          operation = operation,
          taskParameters = taskParameters,
          scheduledTaskId = scheduledTaskId
      )
    } else {
      val localConstructor: Constructor<ScheduledTask>? = this.constructorRef
      // The lookup matches Kotlin's synthetic defaults constructor: four values, then the int mask
      // whose set bits request defaults, then a marker passed as null.
      val constructor: Constructor<ScheduledTask> = localConstructor ?:
          ScheduledTask::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          TaskParameters::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
          executionDate, operation, taskParameters, scheduledTaskId, mask, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScheduledTask?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ExecutionDate")
    nullableStringAdapter.toJson(writer, value_.executionDate)
    writer.name("Operation")
    nullableStringAdapter.toJson(writer, value_.operation)
    writer.name("Params")
    nullableTaskParametersAdapter.toJson(writer, value_.taskParameters)
    writer.name("ScheduledTaskId")
    nullableIntAdapter.toJson(writer, value_.scheduledTaskId)
    writer.endObject()
  }
}
