/*
 * Reads and writes CustomSetting as a JSON object with a single "mediaPlayerSize" key and skips
 * any other keys. A one-bit mask records whether that key appeared. The mask decides between the
 * plain constructor and a cached reflective one that applies the property's default.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CustomSettingJsonAdapter(moshi: Moshi) : JsonAdapter<CustomSetting>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mediaPlayerSize")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "mediaPlayerSize")

  @Volatile
  private var constructorRef: Constructor<CustomSetting>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CustomSetting").append(')') }

  override fun fromJson(reader: JsonReader): CustomSetting {
    // Bit 0 is cleared when "mediaPlayerSize" is read, even when its value is a JSON null.
    var mask0 = -1
    reader.beginObject()
    var mediaPlayerSize: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mediaPlayerSize = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the key was present, so the value read, possibly null, goes straight to the
    // constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return CustomSetting(
          mediaPlayerSize
      )
    } else {
      // Reached only when the key was absent, with mask0 still -1. The extra int and
      // DefaultConstructorMarker parameters select Kotlin's default-argument constructor, which
      // here gives the declared default of null.
      val localConstructor: Constructor<CustomSetting> = this.constructorRef ?:
          CustomSetting::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          mediaPlayerSize,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CustomSetting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mediaPlayerSize")
    nullableStringAdapter.toJson(writer, value_.mediaPlayerSize)
    writer.endObject()
  }
}
