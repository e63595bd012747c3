/*
 * Reads and writes a SchedulePlaylist as a JSON object of four nullable strings. While reading,
 * fromJson records in a bit mask which keys appeared. If all four appeared, it calls the
 * constructor directly. Otherwise it finds, by reflection, the constructor variant that takes the
 * mask and a marker, so absent properties get their declared defaults. That constructor is cached
 * in a volatile field and reused by later calls. toJson always writes all four keys, nulls
 * included.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class SchedulePlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<SchedulePlaylist>() {
        private val options: JsonReader.Options = JsonReader.Options.of("PlaylistId",
                "Version",
                "StartDate",
                "EndDate")

        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                emptySet(), "playlistId")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SchedulePlaylist").append(')')
    }

    override fun fromJson(reader: JsonReader): SchedulePlaylist {
        reader.beginObject()

        var playlistId: String? = null
        var version: String? = null
        var startDate: String? = null
        var endDate: String? = null
        // The mask starts with all bits set. Reading PlaylistId, Version, StartDate or EndDate
        // clears bit 0, 1, 2 or 3. An explicit JSON null still clears its bit, because the key was
        // present.
        var mask0_ = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    playlistId = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 1.inv()
                }
                1 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 2.inv()
                }
                2 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 4.inv()
                }
                3 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all four keys are read, the mask is -1 and ~15 = -16. If only PlaylistId and EndDate
        // are read, it is -1 and ~1 and ~8 = -10, which takes the reflective path.
        if (mask0_ == -16) {
            // All parameters with defaults are set
            return SchedulePlaylist(playlistId, version, startDate, endDate)
        } else {
            // Reflection call with constructor marker DefaultConstructorMarker
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SchedulePlaylist> =
                this.constructorRef ?: SchedulePlaylist::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bits in the mask tell the constructor which parameters take their defaults.
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(playlistId, version, startDate, endDate, mask0_,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SchedulePlaylist?) {
        // Null is rejected here, so writing a null requires wrapping the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PlaylistId")
        nullableStringAdapter.toJson(writer, value_.playlistId)
        writer.name("Version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("StartDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("EndDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    /**
     * Caches the reflectively found constructor. Because the field is volatile, a value stored by
     * one thread is seen by others. Two threads that both find it empty each repeat the lookup and
     * store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<SchedulePlaylist>? = null
}
