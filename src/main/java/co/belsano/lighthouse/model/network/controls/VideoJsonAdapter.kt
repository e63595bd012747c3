/*
 * Converts between JSON objects and Video instances for Moshi. fromJson matches each key against
 * the options table and decodes its value with one of three shared nullable adapters. It also
 * records in a bitmask which of the twelve keys appeared. When every key appeared it calls Video's
 * constructor directly; otherwise it reflectively calls Kotlin's defaults constructor, cached in
 * constructorRef, so absent properties get their declared defaults. toJson writes the twelve keys
 * back in one fixed order.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Video>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches
   * and mask bits in fromJson. Names match exactly, case included.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "MediaId", "X", "Y",
      "zindex", "Width", "Height", "Stretch", "Volume", "Loop", "Background", "Action")

  /**
   * Shared by the five String properties: id, mediaId, stretch, background and action.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Boxed Integer type, so a JSON null decodes to null; shared by the six Int properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "x")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loop")

  /**
   * Looked up on first need and reused; racing threads may each look it up once and store an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Video>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Video").append(')')
  }

  override fun fromJson(reader: JsonReader): Video {
    var `id`: String? = null
    var mediaId: String? = null
    var x: Int? = null
    var y: Int? = null
    var zindex: Int? = null
    var width: Int? = null
    var height: Int? = null
    var stretch: String? = null
    var volume: Int? = null
    var loop: Boolean? = null
    var background: String? = null
    var action: String? = null
    // Bit i stands for option i and starts set; reading that key clears it. With only "Id" and "X"
    // present, bits 0 and 2 clear, giving 0xFFFFFFFA.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // mediaId
          mediaId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // x
          x = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // y
          y = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // zindex
          zindex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // width
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // height
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // stretch
          stretch = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // volume
          volume = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // loop
          loop = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // background
          background = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // action
          action = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // consumed before the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All twelve low bits clear means every key appeared, even with a null value. A duplicate key
    // keeps its last value, and its bit is already clear.
    return if (mask0 == 0xfffff000.toInt()) {
      Video(
          id = id,
          mediaId = mediaId,
          x = x,
          y = y,
          z = zindex,
          width = width,
          height = height,
          stretch = stretch,
          volume = volume,
          loop = loop,
          background = background,
          action = action
      )
    } else {
      // The synthetic constructor takes the twelve values, an int mask and a marker; each set bit
      // tells it to use that parameter's default instead of the passed value.
      val localConstructor: Constructor<Video> = this.constructorRef ?:
          Video::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          id,
          mediaId,
          x,
          y,
          zindex,
          width,
          height,
          stretch,
          volume,
          loop,
          background,
          action,
          mask0,
          null
      )
    }
  }

  /**
   * Only non-null values are accepted; a nullable field needs the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Video?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all twelve keys in the same order whatever the values are, with nulls handed to the
    // adapters, and z under "zindex".
    writer.beginObject()
    writer.name("Id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("MediaId")
    nullableStringAdapter.toJson(writer, value_.mediaId)
    writer.name("X")
    nullableIntAdapter.toJson(writer, value_.x)
    writer.name("Y")
    nullableIntAdapter.toJson(writer, value_.y)
    writer.name("zindex")
    nullableIntAdapter.toJson(writer, value_.z)
    writer.name("Width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("Height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("Stretch")
    nullableStringAdapter.toJson(writer, value_.stretch)
    writer.name("Volume")
    nullableIntAdapter.toJson(writer, value_.volume)
    writer.name("Loop")
    nullableBooleanAdapter.toJson(writer, value_.loop)
    writer.name("Background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("Action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
