/*
 * Converts ScheduledAudioPlaylist to and from JSON objects with Moshi. fromJson matches each key
 * to its options index and records the keys it has seen in a bitmask. It then uses the primary
 * constructor when all four keys appeared, or else the reflective defaults constructor cached in
 * constructorRef. toJson writes the four keys in options order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduledAudioPlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledAudioPlaylist>() {
  /**
   * This order fixes the index selectName returns, and so each property's mask bit: PlaylistId 0,
   * Version 1, StartDate 2, EndDate 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PlaylistId", "Version",
      "StartDate", "EndDate")

  /**
   * javaObjectType gives a boxed Integer so a JSON null can be read; the name argument only labels
   * Moshi errors.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "playlistId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  @Volatile
  private var constructorRef: Constructor<ScheduledAudioPlaylist>? = null

  override fun toString(): String {
    // 44 is the exact length: a 21-character prefix, a 22-character class name and one
    // parenthesis.
    val sb = StringBuilder(44)
    sb.append("GeneratedJsonAdapter(").append("ScheduledAudioPlaylist").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): ScheduledAudioPlaylist {
    reader.beginObject()
    var playlistId: Int? = null
    var version: String? = null
    var startDate: String? = null
    var endDate: String? = null
    // Starts with every bit set; reading a key clears its bit, and a repeated key just overwrites
    // the earlier value.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          playlistId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x0000001.inv()
        }
        1 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000002.inv()
        }
        2 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000004.inv()
        }
        3 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when all four low bits were cleared; with only PlaylistId and Version read, the
    // mask is 0xfffffffc, so the else branch runs.
    if (mask == 0xfffffff0.toInt()) {
      return ScheduledAudioPlaylist(
          playlistId = playlistId,
          version = version,
          startDate = startDate,
          endDate = endDate
      )
    } else {
      val localConstructor: Constructor<ScheduledAudioPlaylist>? = this.constructorRef
      // Arguments are the values, then the mask where a set bit selects the default, then a null
      // marker; concurrent first calls may each look the constructor up.
      val constructor: Constructor<ScheduledAudioPlaylist> = localConstructor ?:
          ScheduledAudioPlaylist::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructor.newInstance(
          playlistId, version, startDate, endDate, mask, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScheduledAudioPlaylist?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PlaylistId")
    nullableIntAdapter.toJson(writer, value_.playlistId)
    writer.name("Version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("StartDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("EndDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }
}
