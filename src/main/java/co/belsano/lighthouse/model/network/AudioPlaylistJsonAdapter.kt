/*
 * Reads and writes AudioPlaylist as a JSON object with five keys, passing each value to a nullable
 * String or Int adapter. fromJson records which keys appeared in a bit mask, then builds directly
 * when all five were seen or else through a cached reflected default-argument constructor.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [AudioPlaylist].
 */
class AudioPlaylistJsonAdapter(moshi: Moshi): JsonAdapter<AudioPlaylist>() {
    /**
     * The order of these names fixes the indices 0 to 4 that the when branches in fromJson match,
     * so reordering one without the other swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "PlaylistId", "PublicId", "Version", "Volume")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "playlistId")
    /**
     * Looked up on the first partial object and reused; concurrent first calls may each look it
     * up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<AudioPlaylist>? = null
    override fun fromJson(reader: JsonReader): AudioPlaylist {
        var name: String? = null
        var playlistId: Int? = null
        var publicId: Int? = null
        var version: String? = null
        var volume: Int? = null
        // Bit i is cleared when the key at index i is read, even if its value is null; a repeated
        // key overwrites the value and leaves the bit cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    playlistId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    publicId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    volume = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low five bits track keys, so 0xffffffe0 means all five were read. Example:
        // reading only Name and Volume leaves 0xffffffee, which falls through to the reflected
        // constructor.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters present, invoke constructor directly
            return AudioPlaylist(name, playlistId, publicId, version, volume)
        }
        val localConstructor = constructorRef ?: AudioPlaylist::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Set bits make the constructor use the declared default, null, for the missing
        // parameters.
        return localConstructor.newInstance(name, playlistId, publicId, version, volume, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AudioPlaylist?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("PlaylistId")
        nullableIntAdapter.toJson(writer, value_.playlistId)
        writer.name("PublicId")
        nullableIntAdapter.toJson(writer, value_.publicId)
        writer.name("Version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("Volume")
        nullableIntAdapter.toJson(writer, value_.volume)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; 35 only sizes the builder.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AudioPlaylist").append(')')
    }
}
