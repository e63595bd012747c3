/*
 * Maps DeviceTarget to a JSON object with SynchronizationKey and Url and back, with both values
 * passing through one nullable String adapter. Reading tracks the keys present in a bit mask. It
 * then calls the plain constructor, or, if a key was missing, the defaults constructor found by
 * reflection and cached. Writing requires a non-null DeviceTarget.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceTargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceTarget>() {
    /**
     * Indices 0 and 1 here drive the when branches, so the names and the branches must be kept in
     * the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SynchronizationKey", "Url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "synchronizationKey")

    @Volatile
    private var constructorRef: Constructor<DeviceTarget>? = null

    override fun fromJson(reader: JsonReader): DeviceTarget? {
        var synchronizationKey: String? = null
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so that the next
                    // selectName lands on a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    synchronizationKey = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // A JSON null still counts as present, so {"Url":null} alone gives -3 and goes to the
        // defaults constructor, producing null for both properties.
        if (mask0 == -4) {
            return DeviceTarget(
                    synchronizationKey = synchronizationKey,
                    url = url
                    )
        } else {
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = DeviceTarget::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // The final null fills the marker parameter, and mask0 tells the constructor which of
            // the first two arguments to replace with defaults.
            return constructor.newInstance(synchronizationKey, url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceTarget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SynchronizationKey")
        this.nullableStringAdapter.toJson(writer, value_.synchronizationKey)
        writer.name("Url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceTarget)"
    }
}
