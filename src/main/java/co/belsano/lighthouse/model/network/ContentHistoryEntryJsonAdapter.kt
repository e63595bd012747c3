/*
 * Converts ContentHistoryEntry values to and from JSON objects using Moshi. fromJson matches each
 * key against the options table by index and stores the decoded value in a local variable. It
 * builds the entry only after the whole object has been read, and fails if any required key was
 * absent. toJson writes all six keys in the same order as the options table.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentHistoryEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentHistoryEntry>() {
  /**
   * selectName returns the position of a matched name in this list, and the when branches in
   * fromJson depend on those positions, so reordering the list breaks the mapping. Matching is
   * case-sensitive, so "Id" must match exactly while "playlistId" stays lower-case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "playlistId", "ItemId",
      "Duration", "Date", "CampaignId")

  /**
   * One adapter is shared by id, playlistId and date.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * One adapter is shared by itemId and duration.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "itemId")

  /**
   * Only campaignId is allowed to hold a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "campaignId")

  override fun toString(): String = "GeneratedJsonAdapter(ContentHistoryEntry)"

  override fun fromJson(reader: JsonReader): ContentHistoryEntry {
    // Every local starts as null, so after the loop a null means the key never appeared.
    var id: String? = null
    var playlistId: String? = null
    var itemId: Int? = null
    var duration: Int? = null
    var date: String? = null
    var campaignId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails here at once, before the missing-key
          // check after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        }
        1 -> {
          playlistId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistId",
              "playlistId", reader)
        }
        2 -> {
          itemId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "ItemId",
              reader)
        }
        3 -> {
          duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "Duration", reader)
        }
        4 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "Date",
              reader)
        }
        5 -> {
          // An absent key and an explicit null both leave campaignId null.
          campaignId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name; for "Extra":[1,2] the
          // whole array is consumed.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears more than once, the last value read wins.
    return ContentHistoryEntry(
        id = id ?: throw Util.missingProperty("id", "Id", reader),
        playlistId = playlistId ?: throw Util.missingProperty("playlistId", "playlistId", reader),
        itemId = itemId ?: throw Util.missingProperty("itemId", "ItemId", reader),
        duration = duration ?: throw Util.missingProperty("duration", "Duration", reader),
        date = date ?: throw Util.missingProperty("date", "Date", reader),
        campaignId = campaignId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContentHistoryEntry?) {
    // A null entry throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("playlistId")
    stringAdapter.toJson(writer, value_.playlistId)
    writer.name("ItemId")
    intAdapter.toJson(writer, value_.itemId)
    writer.name("Duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("Date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("CampaignId")
    nullableStringAdapter.toJson(writer, value_.campaignId)
    writer.endObject()
  }
}
