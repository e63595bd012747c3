/*
 * Converts a MultimediaResponse to and from a JSON object with three string keys. fromJson stores
 * each value in a local nullable slot as its name appears, in any order, and builds the response
 * only after endObject, once every slot is filled. toJson always writes the keys in the order
 * MultimediaId, Url, FullName. One stringAdapter serves all three fields.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultimediaResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MultimediaResponse>() {

  /**
   * Indexes 0, 1 and 2 here select the branches in fromJson, so this order must stay in step with
   * the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MultimediaId", "Url", "FullName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "multimediaId")

  /**
   * The capacity of 40 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MultimediaResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MultimediaResponse {
    var multimediaId: String? = null
    var url: String? = null
    var fullName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> multimediaId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("multimediaId", "MultimediaId", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "Url", reader)
        2 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
            "FullName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so an object that lacks both Url and FullName
    // reports Url.
    return MultimediaResponse(
        multimediaId = multimediaId ?: throw Util.missingProperty("multimediaId", "MultimediaId",
            reader),
        url = url ?: throw Util.missingProperty("url", "Url", reader),
        fullName = fullName ?: throw Util.missingProperty("fullName", "FullName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MultimediaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MultimediaId")
    stringAdapter.toJson(writer, value_.multimediaId)
    writer.name("Url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("FullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.endObject()
  }
}
