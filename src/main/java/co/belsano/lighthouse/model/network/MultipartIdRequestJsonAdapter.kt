/*
 * Converts a MultipartIdRequest to and from a JSON object with a single string key, "MultipartId".
 * fromJson skips every other name and needs that key present and non-null. toJson writes exactly
 * that one key and throws on a null request.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultipartIdRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultipartIdRequest>() {

  /**
   * Only "MultipartId" matches, so other names, including lowercase "multipartId", are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MultipartId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "multipartId")

  /**
   * The capacity of 40 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MultipartIdRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): MultipartIdRequest {
    var multipartId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"MultipartId":"m1","x":[1,2]}, the first name gives 0 and stores "m1", while "x"
      // gives -1 and skipValue discards the whole array.
      when (reader.selectName(options)) {
        0 -> multipartId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multipartId",
            "MultipartId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MultipartIdRequest(
        multipartId = multipartId ?: throw Util.missingProperty("multipartId", "MultipartId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MultipartIdRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MultipartId")
    stringAdapter.toJson(writer, value_.multipartId)
    writer.endObject()
  }
}
