/*
 * Converts AudioItem to and from JSON objects with capitalized keys. fromJson decodes each known
 * key through a shared per-type delegate and records the properties it saw in a bit mask. That
 * mask then picks either the plain constructor or a defaults constructor found by reflection and
 * cached in constructorRef. toJson writes the nine keys back in a fixed order through the same
 * delegates.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class AudioItemJsonAdapter(moshi: Moshi) : JsonAdapter<AudioItem>() {
    /**
     * Index order is the contract for the when branches in fromJson: index i clears bit i, so
     * inserting a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AudioId",
        "AudioItemId",
        "Description",
        "Duration",
        "SyncId",
        "Synchronized",
        "Tags",
        "Volume",
        "Order"
    )

    /**
     * One delegate per value type is reused by every property of that type; the last argument only
     * labels the property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "audioId"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "audioItemId"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "synchronized"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tags"
    )

    @Volatile
    private var constructorRef: Constructor<AudioItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AudioItem)"

    override fun fromJson(reader: JsonReader): AudioItem? {
        var audioId: String? = null
        var audioItemId: Int? = null
        var description: String? = null
        var duration: Int? = null
        var syncId: Int? = null
        var synchronized: Boolean? = null
        var tags: List<String>? = null
        var volume: Int? = null
        var order: Int? = null
        // Starts with all bits set; each key found clears its bit, whatever its value, so a set
        // bit means the key never appeared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {// AudioId
                    audioId = nullableStringAdapter.fromJson(reader)
                    // Bit 0 belongs to index 0, up to bit 8 for Order; a repeated key overwrites
                    // the variable and clears the same bit again.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {// AudioItemId
                    audioItemId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {// Description
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {// Duration
                    duration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {// SyncId
                    syncId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {// Synchronized
                    synchronized = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {// Tags
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {// Volume
                    volume = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {// Order
                    order = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so the name and
                    // its whole value, nested or not, are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing all nine low bits leaves 0xFFFFFE00, meaning every key was present. Example:
        // JSON with only AudioId and Tags clears bits 0 and 6, giving 0xFFFFFFBE, which takes the
        // else branch.
        return if (mask == 0xFFFFFE00.toInt()) {
            AudioItem(
                audioId = audioId,
                audioItemId = audioItemId,
                description = description,
                duration = duration,
                syncId = syncId,
                synchronized = synchronized,
                tags = tags,
                volume = volume,
                order = order
            )
        } else {
            // Signature is the nine property types in declaration order, then the int mask and the
            // marker; it must change whenever AudioItem's properties do.
            val localConstructor = this@AudioItemJsonAdapter.constructorRef
                ?: AudioItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@AudioItemJsonAdapter.constructorRef = it }
            // The mask lets the constructor apply the declared default to each property whose bit
            // is still set; the trailing null fills the marker slot.
            localConstructor.newInstance(
                audioId, audioItemId, description, duration, syncId,
                synchronized, tags, volume, order, mask, null
            )
        }
    }

    /**
     * A null AudioItem is rejected rather than written; otherwise every key is named, in options
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: AudioItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("AudioId")
        nullableStringAdapter.toJson(writer, value_.audioId)

        writer.name("AudioItemId")
        nullableIntAdapter.toJson(writer, value_.audioItemId)

        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("Duration")
        nullableIntAdapter.toJson(writer, value_.duration)

        writer.name("SyncId")
        nullableIntAdapter.toJson(writer, value_.syncId)

        writer.name("Synchronized")
        nullableBooleanAdapter.toJson(writer, value_.synchronized)

        writer.name("Tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)

        writer.name("Volume")
        nullableIntAdapter.toJson(writer, value_.volume)

        writer.name("Order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
