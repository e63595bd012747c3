/*
 * Reads and writes AdminTask JSON with Moshi. fromJson matches each key against a fixed list,
 * passes each value to a nested adapter, and records in a bit mask which of the three fields
 * appeared. If all three appeared, the constructor is called directly. Otherwise the cached Kotlin
 * default-arguments constructor is called with the mask, so absent fields get their declared
 * defaults. toJson always writes all three keys, including those with null values.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdminTask>() {

    /**
     * Option indices 0 to 2 follow this order, and the when branches in fromJson depend on it, so
     * reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TaskId", "Operation",
        "Params")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "taskId")
    private val nullableTaskParametersAdapter: JsonAdapter<TaskParameters?> =
        moshi.adapter(TaskParameters::class.java, emptySet(), "taskParameters")

    @Volatile
    private var constructorRef: Constructor<AdminTask>? = null
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("AdminTask").append(')') }

    override fun fromJson(reader: JsonReader): AdminTask {
        reader.beginObject()
        var taskId: String? = null
        var operation: String? = null
        var taskParameters: TaskParameters? = null
        // Starts with every bit set, and each field that is read clears its own bit, e.g. reading
        // only TaskId leaves 0xFFFFFFFE.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    taskId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    operation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    taskParameters = nullableTaskParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared, i.e. every key was present, even if its
        // value was null.
        if (mask0 == 0xfffffff8.toInt()) {
            return AdminTask(
                taskId = taskId,
                operation = operation,
                taskParameters = taskParameters
            )
        }
        // The reflective lookup runs once and is then reused from the volatile field, and
        // concurrent first calls can at most repeat the same lookup.
        val localConstructor: Constructor<AdminTask> = this.constructorRef ?:
            AdminTask::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            TaskParameters::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            taskId,
            operation,
            taskParameters,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdminTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TaskId")
        nullableStringAdapter.toJson(writer, value_.taskId)
        writer.name("Operation")
        nullableStringAdapter.toJson(writer, value_.operation)
        writer.name("Params")
        nullableTaskParametersAdapter.toJson(writer, value_.taskParameters)
        writer.endObject()
    }
}
