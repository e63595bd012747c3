/*
 * Reads and writes Container objects as JSON objects with capitalized keys. Reading walks the
 * object once, matches each key against a fixed option list and passes values to shared nullable
 * String and Int adapters. Each key it sees clears one bit of a mask, and the mask then chooses
 * between the primary constructor and a reflected default-argument constructor. Writing emits the
 * eight names in declaration order.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Container>() {

    /**
     * Option indices 0 to 7 must match the when branches in fromJson; selectName returns -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "X", "Y", "ZIndex",
            "Width", "Height", "Stretch", "Background")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "x")

    /**
     * Reflected lazily on the first partially filled object and reused; volatile so other threads
     * see the cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Container>? = null

    override fun fromJson(reader: JsonReader): Container? {
        var id: String? = null
        var x: Int? = null
        var y: Int? = null
        var z: Int? = null
        var width: Int? = null
        var height: Int? = null
        var stretch: String? = null
        var background: String? = null
        // All bits start set; bit n is cleared when option n is read, so the bits still set mark
        // parameters left to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // -2 clears bit 0; an explicit JSON null still clears it, and a repeated key
                    // overwrites the earlier value.
                    mask0 = mask0 and (-2)
                }

                1 -> {
                    x = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (-3)
                }

                2 -> {
                    y = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (-5)
                }

                3 -> {
                    z = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (-9)
                }

                4 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (-17)
                }

                5 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (-33)
                }

                6 -> {
                    stretch = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-65)
                }

                7 -> {
                    background = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-129)
                }

                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop can move to the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low eight bits cleared means every key was present. Example: with just Id and
        // X, mask0 is -1 and -2 and -3 = -4, so this test fails.
        if (mask0 == 0xFFFFFF00.toInt()) {
            return Container(id, x, y, z, width, height, stretch, background)
        } else {
            // Kotlin's synthetic default constructor takes the eight values, then the int mask,
            // then a marker slot that is passed as null.
            val localConstructor = constructorRef
                    ?: Container::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(id, x, y, z, width, height, stretch,
                    background, mask0, null)
        }
    }

    /**
     * Nulls go through the writer, so whether null fields appear depends on its null-serialization
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: Container?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("X")
        nullableIntAdapter.toJson(writer, value_.x)
        writer.name("Y")
        nullableIntAdapter.toJson(writer, value_.y)
        writer.name("ZIndex")
        nullableIntAdapter.toJson(writer, value_.z)
        writer.name("Width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("Height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("Stretch")
        nullableStringAdapter.toJson(writer, value_.stretch)
        writer.name("Background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.endObject()
    }

    /**
     * 31 is the length of the resulting text.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Container").append(')')
    }
}
