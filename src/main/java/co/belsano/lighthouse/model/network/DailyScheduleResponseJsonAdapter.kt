/*
 * Converts DailyScheduleResponse to and from a JSON object with "ScheduledContentVersion" and
 * "ScheduledPlaylists" keys. fromJson tracks in a two-bit mask which keys were seen. When both
 * were seen it calls the constructor directly; otherwise a cached reflective constructor fills the
 * missing ones with their defaults. toJson writes both keys in that fixed order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DailyScheduleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DailyScheduleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ScheduledContentVersion",
      "ScheduledPlaylists")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "scheduledContentVersion")

  /**
   * Unlike Multimedia in ContentPlaylist, the decoded list is used as returned, with no removal of
   * null elements.
   */
  private val nullableListOfSchedulePlaylistAdapter: JsonAdapter<List<SchedulePlaylist>?> =
      moshi.adapter<List<SchedulePlaylist>?>(Types.newParameterizedType(List::class.java,
      SchedulePlaylist::class.java), emptySet(), "scheduledPlaylists")

  @Volatile
  private var constructorRef: Constructor<DailyScheduleResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DailyScheduleResponse").append(')') }

  override fun fromJson(reader: JsonReader): DailyScheduleResponse {
    // Bit 0 tracks the version key and bit 1 the playlists key; each bit is cleared when its key
    // is read.
    var mask0 = -1
    reader.beginObject()
    var scheduledContentVersion: String? = null
    var scheduledPlaylists: List<SchedulePlaylist>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          scheduledContentVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          scheduledPlaylists = nullableListOfSchedulePlaylistAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 clear, so it matches only when both keys appeared. Example:
    // input with only ScheduledContentVersion leaves mask0 at 0xfffffffe, so the else branch runs
    // and scheduledPlaylists takes its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return DailyScheduleResponse(
          scheduledContentVersion,
          scheduledPlaylists
      )
    } else {
      // The cached constructor takes String, List, the int mask and DefaultConstructorMarker, and
      // these types must stay in step with DailyScheduleResponse's properties.
      val localConstructor: Constructor<DailyScheduleResponse> = this.constructorRef ?:
          DailyScheduleResponse::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          scheduledContentVersion,
          scheduledPlaylists,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DailyScheduleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ScheduledContentVersion")
    nullableStringAdapter.toJson(writer, value_.scheduledContentVersion)
    writer.name("ScheduledPlaylists")
    nullableListOfSchedulePlaylistAdapter.toJson(writer, value_.scheduledPlaylists)
    writer.endObject()
  }
}
