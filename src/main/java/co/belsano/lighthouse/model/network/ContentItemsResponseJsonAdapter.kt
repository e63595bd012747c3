/*
 * Converts ContentItemsResponse values to and from JSON objects. While reading, fromJson records
 * in a bitmask which of the two keys it saw. If both keys were seen, it calls the normal
 * constructor. Otherwise it calls Kotlin's default-argument constructor through reflection, so
 * that absent properties receive their declared defaults. That reflective constructor is looked up
 * once and cached in a shared field.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentItemsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentItemsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Items", "Multimedia")

  private val nullableListOfItemAdapter: JsonAdapter<List<Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
      "items")

  private val nullableListOfMediaAdapter: JsonAdapter<List<Media>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(),
      "multimedia")

  @Volatile
  private var constructorRef: Constructor<ContentItemsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ContentItemsResponse)"

  override fun fromJson(reader: JsonReader): ContentItemsResponse {
    var items: List<Item>? = null
    var multimedia: List<Media>? = null
    // All bits start set, and each key that is seen clears its own bit: bit 0 for Items and bit 1
    // for Multimedia.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null still counts as present and clears the bit.
          items = nullableListOfItemAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          multimedia = nullableListOfMediaAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value 0xfffffffc has only the two low bits cleared, meaning both keys were seen. If only
    // "Items" was present, mask0 is 0xfffffffe, so the reflective path is taken.
    return if (mask0 == 0xfffffffc.toInt()) {
      ContentItemsResponse(
          items,
          multimedia
      )
    } else {
      // The constructor takes both lists, the mask and a marker. Bits that are still set tell it
      // which parameters should use their defaults.
      val localConstructor: Constructor<ContentItemsResponse> =
          this.constructorRef ?: ContentItemsResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          items,
          multimedia,
          mask0,
          null
      )
    }
  }

  /**
   * Both keys are always written, including when a list is null.
   */
  override fun toJson(writer: JsonWriter, value_: ContentItemsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    writer.name("Multimedia")
    nullableListOfMediaAdapter.toJson(writer, value_.multimedia)
    writer.endObject()
  }
}
