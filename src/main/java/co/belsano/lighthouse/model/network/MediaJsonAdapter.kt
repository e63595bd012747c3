/*
 * Converts Media objects to and from JSON objects with Moshi's streaming reader and writer.
 * fromJson walks the object's keys, matches each against a fixed list of twelve names, and reads
 * the value with the string, Int or Boolean adapter for that property. It clears one mask bit per
 * property read. When the mask shows all twelve were present, the ordinary constructor builds the
 * result. Otherwise a cached reflective call to Kotlin's defaults constructor fills the missing
 * ones. toJson writes every property back under the same JSON names.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    /**
     * Resolved lazily on the first partial object; volatile so a value set by one thread is seen
     * by others, and a race merely repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Media>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Media)"

    /**
     * Position in this list is the index selectName returns, so the when branches, their mask bits
     * and this order must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Extension", "FullName", "Height", "Length",
    	"Md5", "MultimediaId", "Name", "Properties", "Shared", "MediaType", "Url", "Width")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "extension")
    /**
     * Uses the boxed Integer type so the adapter yields Int? for Height, Length and Width; Boolean
     * is boxed the same way for Shared.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "height")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "shared")

    override fun fromJson(reader: JsonReader): Media {
    	var extension: String? = null
    	var fullName: String? = null
    	var height: Int? = null
    	var length: Int? = null
    	var md5: String? = null
    	var multimediaId: String? = null
    	var name: String? = null
    	var properties: String? = null
    	var shared: Boolean? = null
    	var type: String? = null
    	var url: String? = null
    	var width: Int? = null
        // Each read property clears its bit; properties still set fall back to their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside the list gives -1 and is skipped along with its value; a repeated key
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    extension = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    length = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    md5 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    multimediaId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    properties = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    shared = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    // The JSON key MediaType fills the property named type, matching index 9 in
                    // options.
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the twelve low bits of -1 gives -4096 (-1 and not 4095); any other value means
        // at least one key was absent.
        return if (mask == -4096) {
            Media(extension, fullName, height, length, md5, multimediaId, name, properties, shared, type, url,
                width)
        } else {
            // Kotlin's defaults constructor takes the twelve parameters plus an int mask and a
            // marker; the parameter types here must match the property types exactly, or the
            // lookup throws.
            val constructorRef = this.constructorRef ?:
            Media::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Set bits pick declared defaults, e.g. a JSON object holding only Height gives mask
            // -1 and not 4 = -5, so the other eleven take null; the trailing null fills the
            // marker.
            val result = constructorRef.newInstance(extension, fullName, height, length, md5, multimediaId,
                name, properties, shared, type, url, width, mask, null)
            result
        }
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: Media?
    ) {

        // Null input is refused; wrapping this adapter with nullSafe() writes a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Extension")
        nullableStringAdapter.toJson(writer, value_.extension)
        writer.name("FullName")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("Height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("Length")
        nullableIntAdapter.toJson(writer, value_.length)
        writer.name("Md5")
        nullableStringAdapter.toJson(writer, value_.md5)
        writer.name("MultimediaId")
        nullableStringAdapter.toJson(writer, value_.multimediaId)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Properties")
        nullableStringAdapter.toJson(writer, value_.properties)
        writer.name("Shared")
        nullableBooleanAdapter.toJson(writer, value_.shared)
        // The property type is written back under MediaType, keeping the round trip symmetric with
        // fromJson.
        writer.name("MediaType")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("Url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("Width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.endObject()
    }
}
