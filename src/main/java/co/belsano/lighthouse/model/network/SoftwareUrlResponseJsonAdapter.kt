/*
 * Reads and writes SoftwareUrlResponse as a JSON object with seven capitalized keys. One nullable
 * String adapter serves the five text fields, and one nullable Int adapter serves code and length.
 * fromJson walks the object once and records each recognized key in mask0. It builds the result
 * directly when all seven keys appeared, and through a cached defaults constructor otherwise.
 * toJson writes the seven keys in declaration order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SoftwareUrlResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SoftwareUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Platform", "Code", "Name",
      "Md5", "Length", "Url", "DeploymentType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "platform")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<SoftwareUrlResponse>? = null

  /**
   * The capacity of 41 is the exact length of "GeneratedJsonAdapter(SoftwareUrlResponse)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SoftwareUrlResponse").append(')') }

  override fun fromJson(reader: JsonReader): SoftwareUrlResponse {
    var platform: String? = null
    var code: Int? = null
    var appName: String? = null
    var md5: String? = null
    var length: Int? = null
    var url: String? = null
    var deploymentType: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed; such a key is
      // skipped together with its whole value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          platform = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          code = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          appName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          md5 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          length = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          deploymentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared. If only "Code" and "Url" arrive, bits 1 and 5
    // are cleared, giving 0xffffffdd, and the still-set bits make the other five fields take their
    // null defaults.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SoftwareUrlResponse(
          platform = platform,
          code = code,
          appName = appName,
          md5 = md5,
          length = length,
          url = url,
          deploymentType = deploymentType)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SoftwareUrlResponse> = this.constructorRef ?:
          SoftwareUrlResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the looked-up parameter list: the seven properties, then mask0, whose set
      // bits select defaults, then null for the marker parameter. The lookup must change whenever
      // the properties change.
      return localConstructor.newInstance(
          platform,
          code,
          appName,
          md5,
          length,
          url,
          deploymentType,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SoftwareUrlResponse?) {
    // Null is rejected rather than written. Whether the null fields below appear in the output
    // depends on the writer's serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("Code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.name("Md5")
    nullableStringAdapter.toJson(writer, value_.md5)
    writer.name("Length")
    nullableIntAdapter.toJson(writer, value_.length)
    writer.name("Url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("DeploymentType")
    nullableStringAdapter.toJson(writer, value_.deploymentType)
    writer.endObject()
  }
}
