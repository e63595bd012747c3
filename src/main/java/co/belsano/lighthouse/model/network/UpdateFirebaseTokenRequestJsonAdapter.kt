package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Both keys are required and non-null. The app type goes out as its constant's name.
 */
class UpdateFirebaseTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateFirebaseTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("AppType", "Token")

  private val appTypeAdapter: JsonAdapter<UpdateFirebaseTokenRequest.AppType> =
      moshi.adapter(UpdateFirebaseTokenRequest.AppType::class.java, emptySet(), "appType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateFirebaseTokenRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UpdateFirebaseTokenRequest {
    var appType: UpdateFirebaseTokenRequest.AppType? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> appType = this.appTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appType",
            "AppType", reader)
        1 -> token = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "Token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateFirebaseTokenRequest(
        appType = appType ?: throw Util.missingProperty("appType", "AppType", reader),
        token = token ?: throw Util.missingProperty("token", "Token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateFirebaseTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AppType")
    this.appTypeAdapter.toJson(writer, value_.appType)
    writer.name("Token")
    this.stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
