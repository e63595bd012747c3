/*
 * Converts Background values to and from JSON objects with Moshi's streaming reader and writer,
 * using one shared nullable String adapter for all three properties. fromJson matches each key by
 * its index in a fixed option list, stores the value and clears that index's bit in a mask,
 * skipping unknown keys. If all three keys appeared, it calls the primary constructor. Otherwise
 * it calls Kotlin's default-arguments constructor through reflection, and a volatile field caches
 * that constructor.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BackgroundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Background>() {
  /**
   * Each index here is both the branch number in fromJson and the mask bit: 0 is Id, 1 MediaId, 2
   * Color.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "MediaId", "Color")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Background>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Background").append(')') }

  override fun fromJson(reader: JsonReader): Background {
    var id: String? = null
    var mediaId: String? = null
    var color: String? = null
    // Starts with every bit set, and a cleared bit marks a key that was present.
    var `mask`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader moves on to the next key.
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 0).inv()
        }
        1 -> {
          mediaId = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 1).inv()
        }
        2 -> {
          color = nullableStringAdapter.fromJson(reader)
          `mask` = `mask` and (1 shl 2).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. For example, a
    // missing Color leaves the mask at 0xfffffffc, so the reflective path runs.
    if (`mask` == 0xfffffff8.toInt()) {
      return Background(
          id = id,
          mediaId = mediaId,
          color = color
      )
    }
    // The lookup runs only while the cache is empty, and @Volatile makes the stored constructor
    // visible to other threads.
    val localConstructorRef =
        this.constructorRef ?: Background::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells the constructor to use defaults for each bit still set, and the marker
    // parameter gets null.
    return localConstructorRef.newInstance(
        id,
        mediaId,
        color,
        `mask`,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Background?): Unit {
    // Null is rejected here, so nullable Background values need the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("MediaId")
    nullableStringAdapter.toJson(writer, value_.mediaId)
    writer.name("Color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
