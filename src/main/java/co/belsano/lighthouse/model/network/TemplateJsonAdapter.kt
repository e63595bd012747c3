/*
 * Converts Template to and from a JSON object with seven capitalised keys. The adapters for each
 * value type come from Moshi at construction. fromJson tracks which keys appeared in a bit mask.
 * That mask decides between calling the Kotlin constructor directly and calling a reflectively
 * found constructor that fills in defaults for the missing parameters. toJson writes all seven
 * keys in a fixed order, including null values.
 */
package co.belsano.lighthouse.model.network

import co.belsano.lighthouse.model.network.controls.Controls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [Template].
 */
class TemplateJsonAdapter(moshi: Moshi) : JsonAdapter<Template>() {

  // Cached constructor that takes the default-parameter mask.
  @Volatile
  private var constructorRef: Constructor<Template>? = null

  /**
   * Position in this list is the index selectName returns and must line up with the when branches
   * and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Custom", "Height", "Name",
      "TemplateId", "Width", "Interactions", "Controls")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "custom")

  /**
   * A single Int adapter serves height, templateId and width. The last argument only names the
   * property in error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfNullableInteractionAdapter: JsonAdapter<List<Interaction?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Interaction::class.java), emptySet(),
          "interactions")

  private val nullableControlsAdapter: JsonAdapter<Controls?> = moshi.adapter(Controls::class.java,
      emptySet(), "controls")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Template").append(')')
  }

  override fun fromJson(reader: JsonReader): Template {
    var custom: Boolean? = null
    var height: Int? = null
    var name: String? = null
    var templateId: Int? = null
    var width: Int? = null
    var interactions: List<Interaction?>? = null
    var controls: Controls? = null
    // Starts with every bit set, and each key read clears one bit: 0x1 custom, 0x2 height, 0x4
    // name, 0x8 templateId, 0x10 width, 0x20 interactions, 0x40 controls.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          custom = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          templateId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          interactions = nullableListOfNullableInteractionAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          controls = nullableControlsAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, so it matches only when all seven keys
    // were read. For example, JSON holding only "Name" leaves mask0 at 0xfffffffb and takes the
    // reflective branch.
    return if (mask0 == 0xffffff80.toInt()) {
      Template(
          custom = custom,
          height = height,
          name = name,
          templateId = templateId,
          width = width,
          interactions = interactions,
          controls = controls
      )
    } else {
      // The default-argument constructor takes the seven values, the mask and a marker parameter.
      // It is looked up on first need and stored in constructorRef so later calls skip the lookup.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Template> = this.constructorRef ?:
          Template::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, List::class.java, Controls::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 select the declared defaults. Since every default is null and the
      // unread locals are also null, the result equals a direct call.
      localConstructor.newInstance(
          custom,
          height,
          name,
          templateId,
          width,
          interactions,
          controls,
          mask0,
          null
      )
    }
  }

  /**
   * Passing null throws, and callers that need null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Template?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Custom")
    nullableBooleanAdapter.toJson(writer, value_.custom)
    writer.name("Height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("TemplateId")
    nullableIntAdapter.toJson(writer, value_.templateId)
    writer.name("Width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("Interactions")
    nullableListOfNullableInteractionAdapter.toJson(writer, value_.interactions)
    writer.name("Controls")
    nullableControlsAdapter.toJson(writer, value_.controls)
    writer.endObject()
  }
}
