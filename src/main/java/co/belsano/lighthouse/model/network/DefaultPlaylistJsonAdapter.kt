/*
 * Reads and writes DefaultPlaylist as a JSON object with PlaylistId and Version, using a boxed Int
 * adapter and a String adapter taken from Moshi. While reading, a bit mask tracks which keys
 * appeared. When both did, the plain constructor is called; otherwise a defaults constructor found
 * by reflection, and cached after first use, fills in the missing ones. Unknown keys are skipped.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultPlaylistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultPlaylist>() {
    private val options: JsonReader.Options = JsonReader.Options.of("PlaylistId", "Version")

    /**
     * Uses the boxed Integer class so a JSON null reads as null instead of failing as a primitive
     * int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "playlistId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<DefaultPlaylist>? = null

    override fun fromJson(reader: JsonReader): DefaultPlaylist? {
        var playlistId: Int? = null
        var version: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    playlistId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    version = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"Version":"3"} leaves mask0 at -3 with bit 0 still set, so this check fails
        // and playlistId takes its default.
        if (mask0 == -4) {
            return DefaultPlaylist(
                    playlistId = playlistId,
                    version = version
                    )
        } else {
            var constructor = this.constructorRef
            if (constructor == null) {
                // The parameter list mirrors the Kotlin defaults constructor: the two properties,
                // the Int mask and a marker, which is passed as null below.
                constructor = DefaultPlaylist::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            return constructor.newInstance(playlistId, version, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DefaultPlaylist?) {
        // Only a wrapping nullSafe() adapter can write a null DefaultPlaylist; this method
        // requires a value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PlaylistId")
        this.nullableIntAdapter.toJson(writer, value_.playlistId)
        writer.name("Version")
        this.nullableStringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DefaultPlaylist)"
    }
}
