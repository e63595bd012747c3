/*
 * Serializes YouTube values to and from a JSON object whose keys are Id, X, Y, ZIndex, Width,
 * Height, Url, Volume and Loop, with ZIndex mapped to the z property. Reading matches each key by
 * its index in options, skips unknown keys and records in a bitmask which known keys appeared.
 * When all nine appear, the primary constructor is called directly. Otherwise a reflective
 * constructor that takes the mask fills in defaults, and that constructor is looked up once and
 * cached in constructorRef. Writing emits all nine keys in the same fixed order.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("ClassName")
class YouTubeJsonAdapter(moshi: Moshi) : JsonAdapter<YouTube>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Id", "X", "Y", "ZIndex", "Width", "Height", "Url", "Volume",
          "Loop")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "x")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loop")

  /**
   * Volatile so a constructor found on one thread is visible to others; two threads racing here
   * only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<YouTube>? = null

  override fun toString(): String {
    // The capacity of 29 is the exact length of GeneratedJsonAdapter(YouTube).
    return buildString(29) {
      append("GeneratedJsonAdapter(").append("YouTube").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): YouTube? {
    var id: String? = null
    var x: Int? = null
    var y: Int? = null
    var z: Int? = null
    var width: Int? = null
    var height: Int? = null
    var url: String? = null
    var volume: Int? = null
    var loop: Boolean? = null

    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped, name and value both, so extra fields do not make parsing
          // fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so it overrides the property's default
          // instead of falling back to it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          x = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          y = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          z = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          volume = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          loop = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // Nine cleared low bits mean every key appeared. For example, JSON lacking only Loop leaves
    // bit 8 set, so mask0 equals 0xffffff00 and the defaulting constructor is used.
    if (mask0 == 0xfffffe00.toInt()) {
      return YouTube(
          id = id,
          x = x,
          y = y,
          z = z,
          width = width,
          height = height,
          url = url,
          volume = volume,
          loop = loop
      )
    } else {
      // Some properties were absent: use the synthetic constructor that applies defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<YouTube> = this.constructorRef ?:
      YouTube::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          x,
          y,
          z,
          width,
          height,
          url,
          volume,
          loop,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: YouTube?) {
    // A null value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("Id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("X")
    nullableIntAdapter.toJson(writer, value_.x)

    writer.name("Y")
    nullableIntAdapter.toJson(writer, value_.y)

    writer.name("ZIndex")
    nullableIntAdapter.toJson(writer, value_.z)

    writer.name("Width")
    nullableIntAdapter.toJson(writer, value_.width)

    writer.name("Height")
    nullableIntAdapter.toJson(writer, value_.height)

    writer.name("Url")
    nullableStringAdapter.toJson(writer, value_.url)

    writer.name("Volume")
    nullableIntAdapter.toJson(writer, value_.volume)

    writer.name("Loop")
    nullableBooleanAdapter.toJson(writer, value_.loop)

    writer.endObject()
  }
}
