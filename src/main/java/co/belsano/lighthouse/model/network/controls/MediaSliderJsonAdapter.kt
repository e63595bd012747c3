/*
 * Reads and writes MediaSlider objects. It maps the capitalized JSON keys to properties and the
 * "Media" array to a list that the Media adapter supplied by Moshi decodes element by element.
 * fromJson records each key it finds in a twelve-bit mask. It uses the primary constructor when
 * all twelve keys appeared and a cached reflective default-argument constructor otherwise. toJson
 * writes all twelve keys in a fixed order.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaSliderJsonAdapter(moshi: Moshi) : JsonAdapter<MediaSlider>() {
    /**
     * Index order matches the when branches and the mask bits; for example, Media is index 11 and
     * bit 0x800.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "X", "Y", "ZIndex", "Width", "Height",
            "Volume", "Background", "Stretch", "Action", "Url", "Media")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "x")
    /**
     * Built from the parameterized type List<Media>, so Moshi reads the array and hands each
     * element to its Media adapter; a JSON null gives null.
     */
    private val nullableListOfMediaAdapter: JsonAdapter<List<Media>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Media::class.java), emptySet(), "medias")
    /**
     * Set by the first read that lacks some key, and volatile so other threads see it; racing
     * threads only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MediaSlider>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MediaSlider)"

    /**
     * The reader must sit at an object, since beginObject throws on a JSON null or any other
     * token.
     */
    override fun fromJson(reader: JsonReader): MediaSlider? = reader.run {
        var id: String? = null
        var x: Int? = null
        var y: Int? = null
        var zIndex: Int? = null
        var width: Int? = null
        var height: Int? = null
        var volume: Int? = null
        var background: String? = null
        var stretch: String? = null
        var action: String? = null
        var url: String? = null
        var medias: List<Media>? = null
        // Every bit starts set and each key found clears its own bit. A key given as JSON null
        // still clears it, and a repeated key keeps the last value.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    x = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    y = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    zIndex = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    width = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    height = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    volume = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    background = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // Stretch is a string here, while Media reads the same key as an integer.
                    stretch = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    action = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    url = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    // An empty array yields an empty list and still clears bit 0x800.
                    medias = nullableListOfMediaAdapter.fromJson(this)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfffff000 is -1 with the low twelve bits cleared, so equality means all twelve keys
        // appeared. Because every parameter defaults to null, an absent key gives the same result
        // as a JSON null; only the construction path differs. Example: an object with only Id and
        // Media leaves bits 1 through 10 set, so the reflective branch runs.
        if (mask0 == 0xfffff000.toInt()) {
            return MediaSlider(
                    id = id,
                    x = x,
                    y = y,
                    z = zIndex,
                    width = width,
                    height = height,
                    volume = volume,
                    background = background,
                    stretch = stretch,
                    action = action,
                    url = url,
                    medias = medias
            )
        } else {
           // The field is read once so the check and the use agree on one reference.
           var localConstructorRef = constructorRef
           if ( localConstructorRef == null ) {
              // The parameter types follow the twelve properties in declaration order, with List
              // as its raw class, then the int mask and the marker. Changing MediaSlider's
              // properties means changing this list, or NoSuchMethodException is thrown.
              localConstructorRef = MediaSlider::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
              constructorRef = localConstructorRef
           }
            // Bits still set in mask0 make the constructor substitute the null defaults, and the
            // trailing null fills the marker slot.
            return localConstructorRef.newInstance(id, x, y, zIndex, width, height, volume,
                    background, stretch, action, url, medias, mask0, null)
        }
    }

    /**
     * A null value is rejected outright. Any other slider is written as one object with all twelve
     * keys in options order.
     */
    override fun toJson(writer: JsonWriter, value: MediaSlider?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("X")
        nullableIntAdapter.toJson(writer, value.x)
        writer.name("Y")
        nullableIntAdapter.toJson(writer, value.y)
        writer.name("ZIndex")
        nullableIntAdapter.toJson(writer, value.z)
        writer.name("Width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("Height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("Volume")
        nullableIntAdapter.toJson(writer, value.volume)
        writer.name("Background")
        nullableStringAdapter.toJson(writer, value.background)
        writer.name("Stretch")
        nullableStringAdapter.toJson(writer, value.stretch)
        writer.name("Action")
        nullableStringAdapter.toJson(writer, value.action)
        writer.name("Url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("Media")
        // Each Media in the list goes through the Media adapter, and a null list is passed on as
        // null.
        nullableListOfMediaAdapter.toJson(writer, value.medias)
        writer.endObject()
    }
}
