/*
 * Converts between SettingsResponse and a JSON object with the keys "SettingsVersion" and
 * "Settings", handing each value to an adapter taken from the Moshi instance at construction.
 * While reading, it records in a bitmask which keys appeared. It then calls either the plain
 * constructor or a cached reflective constructor that fills in defaults for absent keys. Writing
 * emits both keys in a fixed order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SettingsResponse>() {
  /**
   * The position in this list is the number selectName returns, so 0 means settingsVersion and 1
   * means settings; reordering it breaks the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SettingsVersion", "Settings")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "settingsVersion")

  private val nullableSettingsAdapter: JsonAdapter<Settings?> = moshi.adapter(Settings::class.java,
      emptySet(), "settings")

  @Volatile
  private var constructorRef: Constructor<SettingsResponse>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SettingsResponse").append(')') }

  override fun fromJson(reader: JsonReader): SettingsResponse {
    var settingsVersion: Int? = null
    var settings: Settings? = null
    // Starts with every bit set. Reading key i clears bit i even when the JSON value is null, and
    // a repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          settingsVersion = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          settings = nullableSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Seeing both keys clears bits 0 and 1 only. With only "Settings" present, mask0 is
    // 0xfffffffd, and the still-set bit 0 tells the defaults constructor to use settingsVersion's
    // default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SettingsResponse(
          settingsVersion = settingsVersion,
          settings = settings)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SettingsResponse> = this.constructorRef ?:
          SettingsResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Settings::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          settingsVersion,
          settings,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SettingsVersion")
    nullableIntAdapter.toJson(writer, value_.settingsVersion)
    writer.name("Settings")
    nullableSettingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
