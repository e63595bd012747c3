/*
 * Maps TaskParameters to and from a JSON object with the keys "Scale", "Quality", "itemId" and
 * "multimediaIds". It mixes capitalized and camel-case names, which must match exactly. The three
 * Int fields share one nullable adapter, and the string field uses another. Parsing records seen
 * keys in mask0 and then calls either the primary constructor or a cached reflective defaults
 * constructor.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskParametersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskParameters>() {
  /**
   * The position in this list is the index tested in fromJson, running from 0 for Scale to 3 for
   * multimediaIds.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Scale", "Quality", "itemId",
      "multimediaIds")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "scale")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "multimediaIds")

  @Volatile
  private var constructorRef: Constructor<TaskParameters>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TaskParameters").append(')') }

  override fun fromJson(reader: JsonReader): TaskParameters {
    var scale: Int? = null
    var quality: Int? = null
    var itemId: Int? = null
    var multimediaIds: String? = null
    // Bit i stays set while key i is missing; an explicit JSON null still clears it.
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
          scale = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          quality = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          itemId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          multimediaIds = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits are cleared. A body with only "itemId" leaves 0xfffffffb,
    // so scale, quality and multimediaIds take their null defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TaskParameters(
          scale = scale,
          quality = quality,
          itemId = itemId,
          multimediaIds = multimediaIds)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TaskParameters> = this.constructorRef ?:
          TaskParameters::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the looked-up constructor so that later partial objects skip the reflective
              // search.
              this.constructorRef = it }
      return localConstructor.newInstance(
          scale,
          quality,
          itemId,
          multimediaIds,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaskParameters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key, even for null values, in the fixed order Scale, Quality, itemId,
    // multimediaIds; nulls are dropped or kept according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("Scale")
    nullableIntAdapter.toJson(writer, value_.scale)
    writer.name("Quality")
    nullableIntAdapter.toJson(writer, value_.quality)
    writer.name("itemId")
    nullableIntAdapter.toJson(writer, value_.itemId)
    writer.name("multimediaIds")
    nullableStringAdapter.toJson(writer, value_.multimediaIds)
    writer.endObject()
  }
}
