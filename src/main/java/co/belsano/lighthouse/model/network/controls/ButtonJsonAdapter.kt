/*
 * Reads and writes Button as a JSON object with Moshi, using a shared nullable String adapter and
 * a nullable Int adapter for its thirteen properties. fromJson looks up each key by its index in
 * the option list, reads the value with the matching adapter and clears that index's bit in a
 * mask, skipping unrecognised keys. Once the object closes, a mask showing all thirteen keys
 * selects the plain constructor. Any other mask goes to the default-arguments constructor, found
 * by reflection and cached in a volatile field. toJson writes the same thirteen names in a fixed
 * order.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ButtonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Button>() {
  /**
   * Positions in this list are the branch numbers in fromJson and the bit numbers in the mask, so
   * reordering it means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "MediaId", "PressedMediaId",
      "X", "Y", "ZIndex", "Width", "Height", "Url", "Stretch", "Background", "Action", "BoundUrl")

  /**
   * The last argument only names the property in Moshi's error messages, and this one adapter
   * serves every String property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which reads JSON null as null
   * instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "x")

  /**
   * Stays null until the first object with a missing key needs the reflective path.
   */
  @Volatile
  private var constructorRef: Constructor<Button>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Button").append(')') }

  override fun fromJson(reader: JsonReader): Button {
    var id: String? = null
    var mediaId: String? = null
    var pressedMediaId: String? = null
    var x: Int? = null
    var y: Int? = null
    var z: Int? = null
    var width: Int? = null
    var height: Int? = null
    var url: String? = null
    var stretch: String? = null
    var background: String? = null
    var action: String? = null
    var boundUrl: String? = null
    // -1 sets all 32 bits; bits 0 to 12 are cleared as their keys arrive, and the higher bits
    // always stay set.
    var `mask`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps unknown keys from breaking the read.
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // (1 shl 0).inv() is all ones except bit 0, so only the Id bit is cleared. A repeated
          // key clears it again with no effect and keeps the last value read.
          `mask` = `mask` and (1 shl 0).inv()
        }
        1 -> {
          mediaId = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 1).inv()
        }
        2 -> {
          pressedMediaId = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 2).inv()
        }
        3 -> {
          x = nullableIntAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 3).inv()
        }
        4 -> {
          y = nullableIntAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 4).inv()
        }
        5 -> {
          z = nullableIntAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 5).inv()
        }
        6 -> {
          width = nullableIntAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 6).inv()
        }
        7 -> {
          height = nullableIntAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 7).inv()
        }
        8 -> {
          url = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 8).inv()
        }
        9 -> {
          stretch = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 9).inv()
        }
        10 -> {
          background = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 10).inv()
        }
        11 -> {
          action = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 11).inv()
        }
        12 -> {
          boundUrl = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 12).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with bits 0 to 12 cleared, so every key was present. For example, JSON
    // holding only Id and X clears bits 0 and 3, giving 0xfffffff6, which takes the reflective
    // path.
    if (`mask` == 0xffffe000.toInt()) {
      return Button(
          id = id,
          mediaId = mediaId,
          pressedMediaId = pressedMediaId,
          x = x,
          y = y,
          z = z,
          width = width,
          height = height,
          url = url,
          stretch = stretch,
          background = background,
          action = action,
          boundUrl = boundUrl
      )
    }
    // The parameter types must match the default-arguments constructor exactly: boxed Integer for
    // the Int properties, a primitive int for the mask, then the marker type. Any mismatch makes
    // getDeclaredConstructor throw NoSuchMethodException.
    val localConstructorRef =
        this.constructorRef ?: Button::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the property order, the mask selects defaults for absent keys, and the
    // marker slot takes null.
    return localConstructorRef.newInstance(
        id,
        mediaId,
        pressedMediaId,
        x,
        y,
        z,
        width,
        height,
        url,
        stretch,
        background,
        action,
        boundUrl,
        `mask`,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Button?): Unit {
    // Null is rejected here, so nullable Button values need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written in declaration order. How null values appear depends on the writer's
    // own settings.
    writer.beginObject()
    writer.name("Id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("MediaId")
    nullableStringAdapter.toJson(writer, value_.mediaId)
    writer.name("PressedMediaId")
    nullableStringAdapter.toJson(writer, value_.pressedMediaId)
    writer.name("X")
    nullableIntAdapter.toJson(writer, value_.x)
    writer.name("Y")
    nullableIntAdapter.toJson(writer, value_.y)
    // The z property goes out under ZIndex, matching option index 5 on the read side.
    writer.name("ZIndex")
    nullableIntAdapter.toJson(writer, value_.z)
    writer.name("Width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("Height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("Url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("Stretch")
    nullableStringAdapter.toJson(writer, value_.stretch)
    writer.name("Background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("Action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("BoundUrl")
    nullableStringAdapter.toJson(writer, value_.boundUrl)
    writer.endObject()
  }
}
