/*
 * Converts a MultimediaRequest to and from a JSON object with one string key, "Id". fromJson
 * matches each name against options and reads the value with stringAdapter, while toJson writes
 * the same key back.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultimediaRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultimediaRequest>() {

  /**
   * Matching is case-sensitive, so {"id":"a"} yields -1 and is skipped, and the read then fails as
   * a missing property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity of 39 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MultimediaRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): MultimediaRequest {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "Id" key overwrites the earlier value, and an explicit null throws at once.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MultimediaRequest(
        id = id ?: throw Util.missingProperty("id", "Id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MultimediaRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
