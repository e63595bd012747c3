/*
 * Serialises DeviceAccountResponse as a JSON object with TenantName and Url, with one shared
 * String adapter handling both values. fromJson skips unrecognised keys and marks each recognised
 * one by clearing a bit in mask0. It then builds the object either directly or through the
 * reflected defaults constructor. toJson always writes both names in a fixed order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceAccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceAccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("TenantName", "Url")

    /**
     * The same adapter reads and writes both name and url, as each is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<DeviceAccountResponse>? = null

    override fun fromJson(reader: JsonReader): DeviceAccountResponse? {
        var name: String? = null
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both keys present gives -1 with bits 0 and 1 cleared, which is -4. A response holding
        // only TenantName ends at -2 with bit 1 still set, so url takes its default.
        if (mask0 == -4) {
            return DeviceAccountResponse(
                    name = name,
                    url = url
                    )
        } else {
            // The constructor is found once and stored in the volatile field, so later reads by
            // any thread see it.
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = DeviceAccountResponse::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            return constructor.newInstance(name, url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceAccountResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TenantName")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceAccountResponse)"
    }
}
