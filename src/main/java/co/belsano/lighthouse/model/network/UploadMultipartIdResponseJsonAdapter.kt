package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The only field defaults to null, so an absent key and an explicit null read alike.
 */
class UploadMultipartIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadMultipartIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("MultipartId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "multipartId")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UploadMultipartIdResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UploadMultipartIdResponse {
    var multipartId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> multipartId = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadMultipartIdResponse(multipartId = multipartId)
  }

  override fun toJson(writer: JsonWriter, value_: UploadMultipartIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MultipartId")
    this.nullableStringAdapter.toJson(writer, value_.multipartId)
    writer.endObject()
  }
}
