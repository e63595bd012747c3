/*
 * Reads and writes a ScheduledAudioContentResponse as a JSON object with a version string, a
 * nested default playlist and an array of scheduled playlists. The nested values are handled by
 * adapters taken from the Moshi instance passed in. fromJson skips unknown keys and tracks the
 * keys it saw in a bit mask. With all three present, it builds the object directly. Otherwise it
 * uses a constructor found by reflection that applies the defaults, and caches it for later calls.
 * toJson writes all three keys even when their values are null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ScheduledAudioContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledAudioContentResponse>() {
        /**
         * The key order sets the selectName indices 0, 1 and 2 used in fromJson.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("ScheduledAudioVersion",
                "DefaultPlaylist",
                "ScheduledPlaylists")

        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                emptySet(), "scheduledAudioVersion")
        /**
         * The parsing of DefaultPlaylist objects is delegated to whatever adapter this Moshi
         * instance provides for that type.
         */
        private val nullableDefaultPlaylistAdapter: JsonAdapter<DefaultPlaylist?> =
                moshi.adapter(DefaultPlaylist::class.java, emptySet(), "defaultAudioPlaylist")
        /**
         * The parameterized type List<ScheduledAudioPlaylist> makes Moshi return a collection
         * adapter. It reads a JSON array and converts each element with the ScheduledAudioPlaylist
         * adapter.
         */
        private val nullableListOfScheduledAudioPlaylistAdapter: JsonAdapter<List<ScheduledAudioPlaylist?>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                        ScheduledAudioPlaylist::class.java), emptySet(),
                    "scheduledAudioPlaylists"
                )

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ScheduledAudioContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduledAudioContentResponse {
        reader.beginObject()

        var scheduledAudioVersion: String? = null
        var defaultAudioPlaylist: DefaultPlaylist? = null
        var scheduledAudioPlaylists: List<ScheduledAudioPlaylist?>? = null
        // Bits 0 to 2 stand for ScheduledAudioVersion, DefaultPlaylist and ScheduledPlaylists, and
        // each bit is cleared when its key is read, even if the value is null.
        var mask0_ = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scheduledAudioVersion = nullableStringAdapter.fromJson(reader)
                    mask0_ = mask0_ and 1.inv()
                }
                1 -> {
                    defaultAudioPlaylist = nullableDefaultPlaylistAdapter.fromJson(reader)
                    mask0_ = mask0_ and 2.inv()
                }
                2 -> {
                    // A JSON null for the array yields a null list, yet the bit is still cleared.
                    scheduledAudioPlaylists = nullableListOfScheduledAudioPlaylistAdapter.fromJson(reader)
                    mask0_ = mask0_ and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys read, the mask is -1 and ~7 = -8. If only ScheduledAudioVersion is
        // read, it is -2, so bits 1 and 2 stay set and both playlists take their defaults.
        if (mask0_ == -8) {
            // All parameters with defaults are set
            return ScheduledAudioContentResponse(scheduledAudioVersion, defaultAudioPlaylist,
                    scheduledAudioPlaylists)
        } else {
            // Reflection call with constructor marker DefaultConstructorMarker
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ScheduledAudioContentResponse> =
                this.constructorRef ?: ScheduledAudioContentResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        DefaultPlaylist::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor is looked up with the raw List class because the element type is not
            // part of the runtime signature. The mask and a null marker follow the three values.
            return localConstructor.newInstance(scheduledAudioVersion, defaultAudioPlaylist,
                    scheduledAudioPlaylists, mask0_, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledAudioContentResponse?) {
        // Writing a null requires the caller to wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ScheduledAudioVersion")
        nullableStringAdapter.toJson(writer, value_.scheduledAudioVersion)
        writer.name("DefaultPlaylist")
        nullableDefaultPlaylistAdapter.toJson(writer, value_.defaultAudioPlaylist)
        writer.name("ScheduledPlaylists")
        nullableListOfScheduledAudioPlaylistAdapter.toJson(writer, value_.scheduledAudioPlaylists)
        writer.endObject()
    }

    /**
     * Holds the cached default-applying constructor. It is volatile so that a lookup stored by one
     * thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ScheduledAudioContentResponse>? = null
}
