/*
 * Reads and writes Interaction as JSON with the keys Id, Action and Param1, all nullable strings
 * sharing one adapter. fromJson records in a bitmask which keys it saw. When any key is absent, it
 * builds the object through Kotlin's defaults constructor, which is looked up once and cached.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InteractionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Interaction>() {

    /**
     * Order must match the when branches, because selectName returns the index of the matched key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Id",
        "Action",
        "Param1"
    )

    /**
     * One adapter serves all three properties because each is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<Interaction>? = null

    /**
     * Capacity 33: 21 for the prefix, 11 for the class name, 1 for the bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Interaction").append(')')
    }

    override fun fromJson(reader: JsonReader): Interaction {
        var id: String? = null
        var action: String? = null
        var param1: String? = null

        // Bits 0 to 2 track Id, Action and Param1; a set bit means the key was absent.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    param1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // All three keys seen leaves -1 with its low three bits cleared; a JSON null still counts
        // as seen.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters present, use the constructor directly.
            return Interaction(
                id = id,
                action = action,
                param1 = param1
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<Interaction> = constructorRef ?: Interaction::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .apply { constructorRef = this }
            // For input holding only Id the mask is 0xfffffffe, so action and param1 take their
            // null defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                action,
                param1,
                mask0,
                null
            )
        }
    }

    /**
     * Null properties are still passed to the writer, which emits or omits them according to its
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Interaction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("Action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("Param1")
        nullableStringAdapter.toJson(writer, value.param1)
        writer.endObject()
    }
}
