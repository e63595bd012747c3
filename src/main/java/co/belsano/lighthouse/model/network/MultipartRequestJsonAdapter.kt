/*
 * Converts a MultipartRequest to and from a JSON object holding a string MultipartId and an
 * integer PartNumber. fromJson reads names in any order and sends each value to stringAdapter or
 * intAdapter by its options index. It builds the request only after endObject, once both values
 * are set. toJson writes MultipartId first, then PartNumber.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultipartRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultipartRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("MultipartId", "PartNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "multipartId")

  /**
   * Asking for the primitive int type gives an adapter that reads the number with
   * JsonReader.nextInt, so a value that is not a whole number within Int range fails the read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "partNumber")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MultipartRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): MultipartRequest {
    var multipartId: String? = null
    // This is nullable so that an absent PartNumber can be told apart from 0 after the loop.
    var partNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> multipartId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multipartId",
            "MultipartId", reader)
        1 -> partNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partNumber",
            "PartNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MultipartRequest(
        multipartId = multipartId ?: throw Util.missingProperty("multipartId", "MultipartId",
            reader),
        partNumber = partNumber ?: throw Util.missingProperty("partNumber", "PartNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MultipartRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MultipartId")
    stringAdapter.toJson(writer, value_.multipartId)
    writer.name("PartNumber")
    intAdapter.toJson(writer, value_.partNumber)
    writer.endObject()
  }
}
