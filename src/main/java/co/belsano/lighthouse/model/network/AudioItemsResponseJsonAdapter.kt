/*
 * Reads and writes AudioItemsResponse JSON objects by passing the Items and Multimedia arrays to
 * list delegates from Moshi. fromJson tracks the keys it saw in a two-bit mask; when either key is
 * missing, it uses a cached defaults constructor. toJson always writes both keys.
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

class AudioItemsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AudioItemsResponse>() {
    /**
     * Index 0 clears bit 0 and index 1 clears bit 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Items",
        "Multimedia"
    )

    /**
     * A delegate for the parameterized List type; Moshi resolves the AudioItem element adapter
     * itself.
     */
    private val nullableListOfNullableAudioItemAdapter: JsonAdapter<List<AudioItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, 
            AudioItem::class.java
        ),
        emptySet(),
        "items"
    )

    private val nullableListOfNullableMediaAdapter: JsonAdapter<List<Media>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, 
            Media::class.java
        ),
        emptySet(),
        "multimedia"
    )

    @Volatile
    private var constructorRef: Constructor<AudioItemsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AudioItemsResponse)"

    override fun fromJson(reader: JsonReader): AudioItemsResponse? {
        var items: List<AudioItem>? = null
        var multimedia: List<Media>? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {// Items
                    items = nullableListOfNullableAudioItemAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {// Multimedia
                    multimedia = nullableListOfNullableMediaAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFC means both low bits were cleared. A body of only {"Items": []} leaves
        // 0xFFFFFFFE and goes to the else branch.
        return if (mask == 0xFFFFFFFC.toInt()) {
            AudioItemsResponse(items, multimedia)
        } else {
            // Two List parameters, then the int mask and the marker, in the shape of the Kotlin
            // defaults constructor.
            val localConstructor = this@AudioItemsResponseJsonAdapter.constructorRef
                ?: AudioItemsResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@AudioItemsResponseJsonAdapter.constructorRef = it }
            localConstructor.newInstance(items, multimedia, mask, null)
        }
    }

    /**
     * Throws on a null response instead of writing JSON null; wrap with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: AudioItemsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Items")
        nullableListOfNullableAudioItemAdapter.toJson(writer, value_.items)

        writer.name("Multimedia")
        nullableListOfNullableMediaAdapter.toJson(writer, value_.multimedia)
        writer.endObject()
    }
}
