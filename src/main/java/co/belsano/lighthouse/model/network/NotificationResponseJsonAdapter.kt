/*
 * Reads and writes NotificationResponse as a JSON object with one value key, skipping any other
 * keys it meets.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "LocalVariableName",
    "MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
public class NotificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NotificationResponse").append(')') }

  /**
   * No mask or reflective constructor is needed because value has no default. A missing key, an
   * explicit null and an empty object all produce value = null, and if value appears twice, the
   * last one wins.
   */
  override fun fromJson(reader: JsonReader): NotificationResponse {
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> value = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationResponse(
        value = value
    )
  }

  /**
   * A null value is passed to the adapter unchanged, so the key is written with a null whose
   * presence in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: NotificationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
