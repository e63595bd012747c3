/*
 * Converts the server's upload-URL response between JSON and UploadUrlResponse with Moshi, mapping
 * the JSON key UploadUrl to the uploadUrl property. fromJson reads the one known key through a
 * nullable string adapter. It then calls either the plain constructor or a default-filling
 * constructor that is looked up by reflection once and cached. toJson writes the same single key
 * back.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadUrlResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("UploadUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "uploadUrl")

  @Volatile
  private var constructorRef: Constructor<UploadUrlResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UploadUrlResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UploadUrlResponse {
    var uploadUrl: String? = null
    // Each read property clears its bit; bits left set make the constructor use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          uploadUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means the UploadUrl key was present, even as an explicit null, so its value goes to the
    // plain constructor; if the key was absent, mask0 stays -1.
    if (mask0 == -2) {
      return UploadUrlResponse(
          uploadUrl = uploadUrl)
    }
    // Looks up the synthetic constructor that takes the value, the bit mask and a marker, so the
    // class applies its own default for unset bits; caching it in the volatile field means a race
    // only repeats the lookup.
    val localConstructor: Constructor<UploadUrlResponse> = this.constructorRef
        ?: UploadUrlResponse::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(uploadUrl, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: UploadUrlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UploadUrl")
    this.nullableStringAdapter.toJson(writer, value_.uploadUrl)
    writer.endObject()
  }
}
