/*
 * Converts Media values to and from JSON objects whose capitalized keys, such as "Id", "ZIndex"
 * and "Stretch", map onto the Kotlin properties. Reading walks the object once. It stores each
 * recognized value in a local and clears one bit of a mask for each key it sees. It then calls the
 * primary constructor if every key appeared, or a default-argument constructor found by reflection
 * if any key was missing. Writing emits all fourteen keys in a fixed order. Two shared adapters,
 * one for nullable strings and one for nullable ints, handle every field, and the reflective
 * constructor is cached across calls.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    /**
     * The key order here fixes the index that selectName returns, and each index is also the bit
     * number in the mask. Inserting or reordering a key therefore means renumbering both the when
     * branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "X", "Y", "ZIndex", "Width", "Height",
            "MediaId", "Url", "Type", "Volume", "Effect", "Start", "Duration", "Stretch")
    /**
     * One nullable-string adapter serves Id, MediaId, Url, Type and Effect, so a JSON null becomes
     * a Kotlin null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * Reused for all nine integer keys; the boxed Int type lets a JSON null become null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "x")
    /**
     * Filled on the first read that lacks some key. Being volatile, a stored value is visible to
     * other threads, and two racing threads only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Media>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Media)"

    /**
     * The reader must be positioned at an object, since beginObject throws on a JSON null or any
     * other token.
     */
    override fun fromJson(reader: JsonReader): Media? = reader.run {
        var id: String? = null
        var x: Int? = null
        var y: Int? = null
        var zIndex: Int? = null
        var width: Int? = null
        var height: Int? = null
        var mediaId: String? = null
        var url: String? = null
        var type: String? = null
        var volume: Int? = null
        var effect: String? = null
        var start: Int? = null
        var duration: Int? = null
        var stretch: Int? = null
        // Every bit starts set, and each key found clears its own bit, so a bit still set
        // afterwards means that key was absent. A key present with a JSON null still clears its
        // bit, and a repeated key overwrites the earlier value.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed.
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
                    // The JSON key ZIndex lands in zIndex and later in the z property.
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
                    mediaId = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    url = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    type = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    volume = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    effect = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    start = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    duration = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // Stretch is read as an integer here, unlike the string Stretch in
                    // MediaSlider.
                    stretch = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue discards a nested object or array whole, so unknown keys never
                    // disturb the loop.
                    skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object so an enclosing list
        // reader can continue.
        endObject()
        // 0xffffc000 is -1 with the low fourteen bits cleared, one bit per key, so equality means
        // all fourteen keys were seen and every value can go straight to the primary constructor.
        // Example: input missing only Volume leaves bit 9 (0x200) set, giving 0xffffc200, so the
        // else branch runs.
        if (mask0 == 0xffffc000.toInt()) {
            return Media(
                    id = id,
                    x = x,
                    y = y,
                    z = zIndex,
                    width = width,
                    height = height,
                    mediaId = mediaId,
                    url = url,
                    type = type,
                    volume = volume,
                    effect = effect,
                    start = start,
                    duration = duration,
                    stretch = stretch
            )
        } else {
           // The volatile field is read once into a local, so the null check and the later use see
           // the same reference.
           var localConstructorRef = constructorRef
           if ( localConstructorRef == null ) {
              // Looks up the Kotlin default-argument constructor: the fourteen values in property
              // order, then the int mask and the marker type. If this list stops matching Media's
              // constructor, getDeclaredConstructor throws NoSuchMethodException.
              localConstructorRef = Media::class.java.getDeclaredConstructor (
                      String::class.java,
                      Int::class.javaObjectType,
                      Int::class.javaObjectType,
                      Int::class.javaObjectType,
                      Int::class.javaObjectType,
                      Int::class.javaObjectType,
                      String::class.java,
                      String::class.java,
                      String::class.java,
                      Int::class.javaObjectType,
                      String::class.java,
                      Int::class.javaObjectType,
                      Int::class.javaObjectType,
                      Int::class.javaObjectType,
                      Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER)
              constructorRef = localConstructorRef
           }
            // Bits still set in mask0 tell the constructor which parameters to replace with their
            // declared defaults; bits above 13 match no parameter. The trailing null fills the
            // marker slot.
            return localConstructorRef.newInstance(
                    id, x, y, zIndex, width, height, mediaId, url, type, volume, effect, start,
                    duration, stretch, mask0, null)
        }
    }

    /**
     * A null value is rejected outright. Any other Media is written as one object with all
     * fourteen keys in the same order as options, and null properties are handed to the nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value: Media?) {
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
        // Property z goes back out under ZIndex, mirroring the read side.
        nullableIntAdapter.toJson(writer, value.z)
        writer.name("Width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("Height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("MediaId")
        nullableStringAdapter.toJson(writer, value.mediaId)
        writer.name("Url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("Type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("Volume")
        nullableIntAdapter.toJson(writer, value.volume)
        writer.name("Effect")
        nullableStringAdapter.toJson(writer, value.effect)
        writer.name("Start")
        nullableIntAdapter.toJson(writer, value.start)
        writer.name("Duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("Stretch")
        nullableIntAdapter.toJson(writer, value.stretch)
        writer.endObject()
    }
}
