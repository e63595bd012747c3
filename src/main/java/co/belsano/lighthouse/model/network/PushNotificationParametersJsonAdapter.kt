/*
 * Converts PushNotificationParameters to and from JSON with Moshi. fromJson walks the object once,
 * matches each key against options, decodes the value with the shared nullable String or Int
 * adapter and clears one mask bit per key found. When all six keys were seen it calls the public
 * constructor. Otherwise it calls a constructor, looked up once by reflection and cached, that
 * fills the remaining defaults from the mask. toJson writes all six properties in declaration
 * order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushNotificationParametersJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PushNotificationParameters>() {

    /**
     * Key order fixes the indices selectName returns, 0 for taskId through 5 for version;
     * reordering it means changing the when branches and mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taskId", "scale", "quality",
            "itemId", "multimediaIds", "version")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "taskId")

    /**
     * javaObjectType asks for boxed Integer so a JSON null decodes to null; scale, quality and
     * itemId all share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "scale")

    /**
     * Caches the reflective constructor lookup; volatile so a constructor stored by one thread is
     * seen by others.
     */
    @Volatile
    private var constructorRef:
            Constructor<PushNotificationParameters>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PushNotificationParameters)"

    override fun fromJson(reader: JsonReader): PushNotificationParameters {
        // Bits still set mark properties that were absent and take their default value
        var mask = -1
        var taskId: String? = null
        var scale: Int? = null
        var quality: Int? = null
        var itemId: Int? = null
        var multimediaIds: String? = null
        var version: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1 and are skipped together with their values, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    taskId = nullableStringAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is JSON null, so the
                    // property is passed as read instead of defaulted.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    scale = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    quality = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    itemId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    multimediaIds = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 5 of -1 gives 0xffffffc0, meaning every key was present and no
        // default is needed.
        if (mask == 0xffffffc0.toInt()) {
            return PushNotificationParameters(
                    taskId,
                    scale,
                    quality,
                    itemId,
                    multimediaIds,
                    version
            )
        } else {
            // Example: only taskId and scale present leaves mask 0xfffffffc; bits 2 to 5 still set
            // make quality, itemId, multimediaIds and version take their defaults. The trailing
            // Int parameter receives the mask and the marker parameter receives null.
            val localConstructor: Constructor<PushNotificationParameters> =
                    this.constructorRef ?:
                    PushNotificationParameters::class.java.getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    taskId,
                    scale,
                    quality,
                    itemId,
                    multimediaIds,
                    version,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushNotificationParameters?) {
        // Refuses a null value; callers must wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Null properties are handed to the writer as well; whether they appear in the output
        // depends on its serializeNulls setting.
        writer.name("taskId")
        nullableStringAdapter.toJson(writer, value_.taskId)
        writer.name("scale")
        nullableIntAdapter.toJson(writer, value_.scale)
        writer.name("quality")
        nullableIntAdapter.toJson(writer, value_.quality)
        writer.name("itemId")
        nullableIntAdapter.toJson(writer, value_.itemId)
        writer.name("multimediaIds")
        nullableStringAdapter.toJson(writer, value_.multimediaIds)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
