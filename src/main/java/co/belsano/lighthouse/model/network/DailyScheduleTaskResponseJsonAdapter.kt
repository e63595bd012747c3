/*
 * Converts DailyScheduleTaskResponse to and from a JSON object with the keys ScheduledTasks and
 * Version, with each value handled by a Moshi adapter obtained once at construction. fromJson
 * records in a bit mask which keys appeared. It then calls either the plain constructor or
 * Kotlin's defaults constructor, which is looked up by reflection on first need and cached. toJson
 * writes both keys every time.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyScheduleTaskResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyScheduleTaskResponse>() {
    /**
     * Key order matters: selectName returns the index in this list, and that index must match the
     * 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ScheduledTasks", "Version")

    private val nullableListOfScheduledTaskAdapter: JsonAdapter<List<ScheduledTask>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledTask::class.java),
            emptySet(), "scheduledTasks")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "scheduledTaskVersion")

    @Volatile
    private var constructorRef: Constructor<DailyScheduleTaskResponse>? = null

    override fun fromJson(reader: JsonReader): DailyScheduleTaskResponse? {
        var scheduledTasks: List<ScheduledTask>? = null
        var scheduledTaskVersion: String? = null
        // All bits set means every parameter still uses its default, and each key found clears its
        // bit, so ScheduledTasks alone gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    scheduledTasks = this.nullableListOfScheduledTaskAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    scheduledTaskVersion = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen, even with JSON null
        // values, so the direct call is enough.
        if (mask0 == -4) {
            return DailyScheduleTaskResponse(
                    scheduledTasks = scheduledTasks,
                    scheduledTaskVersion = scheduledTaskVersion
                    )
        } else {
            // Otherwise the set bits tell the defaults constructor which parameters to fill in;
            // the lookup is cached, and two threads racing here only repeat it.
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = DailyScheduleTaskResponse::class.java.getDeclaredConstructor(
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            return constructor.newInstance(scheduledTasks, scheduledTaskVersion, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DailyScheduleTaskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ScheduledTasks")
        this.nullableListOfScheduledTaskAdapter.toJson(writer, value_.scheduledTasks)
        writer.name("Version")
        this.nullableStringAdapter.toJson(writer, value_.scheduledTaskVersion)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DailyScheduleTaskResponse)"
    }
}
