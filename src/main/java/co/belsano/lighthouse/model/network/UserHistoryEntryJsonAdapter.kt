/*
 * Converts UserHistoryEntry to and from a JSON object with eight keys, sharing one Moshi string
 * adapter for the two text fields and one int adapter for the six numeric fields. fromJson
 * collects each value in a nullable local and rejects an explicit JSON null at once. Once the
 * object closes, it rejects any key that never appeared, so all eight properties are required.
 * toJson writes all eight keys with the same names fromJson reads.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserHistoryEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserHistoryEntry>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson depend on indices
   * 0 to 7 matching these keys in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Date", "Duration", "MovementDuration",
      "MovementInteractions", "StandardInteractions", "BelsanoInteractions", "HardwareInteractions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * One Int adapter serves all six numeric fields; a null it returns is caught by the checks in
   * fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "sessionDuration")

  /**
   * 38 is the exact length: 21 characters of prefix, 16 for UserHistoryEntry and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserHistoryEntry").append(')')
  }

  override fun fromJson(reader: JsonReader): UserHistoryEntry {
    // Each local stays null until its key is read, so a null after the loop means that key never
    // appeared.
    var id: String? = null
    var startTime: String? = null
    var sessionDuration: Int? = null
    var motionDuration: Int? = null
    var hasMotionInteractions: Int? = null
    var outInteractions: Int? = null
    var inInteractions: Int? = null
    var hardwareInteractions: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        // An explicit null fails here, while the key is being read; for example {"Id": null}
        // throws from unexpectedNull naming both id and Id, before any other key is checked.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        1 -> startTime = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startTime", "Date", reader)
        2 -> sessionDuration = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sessionDuration", "Duration", reader)
        3 -> motionDuration = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("motionDuration", "MovementDuration", reader)
        4 -> hasMotionInteractions = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasMotionInteractions", "MovementInteractions", reader)
        5 -> outInteractions = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("outInteractions", "StandardInteractions", reader)
        6 -> inInteractions = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("inInteractions", "BelsanoInteractions", reader)
        7 -> hardwareInteractions = this.intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hardwareInteractions", "HardwareInteractions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace so the reader is positioned after this object for the
    // caller.
    reader.endObject()
    // The missing-key checks run in constructor order, so the first absent key is reported; an
    // object lacking both Date and Duration reports startTime/Date.
    return UserHistoryEntry(
        id = id ?: throw Util.missingProperty("id", "Id", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "Date", reader),
        sessionDuration = sessionDuration ?: throw Util.missingProperty("sessionDuration", "Duration",
            reader),
        motionDuration = motionDuration ?: throw Util.missingProperty("motionDuration",
            "MovementDuration", reader),
        hasMotionInteractions = hasMotionInteractions ?: throw Util.missingProperty("hasMotionInteractions",
            "MovementInteractions", reader),
        outInteractions = outInteractions ?: throw Util.missingProperty("outInteractions",
            "StandardInteractions", reader),
        inInteractions = inInteractions ?: throw Util.missingProperty("inInteractions",
            "BelsanoInteractions", reader),
        hardwareInteractions = hardwareInteractions ?: throw Util.missingProperty("hardwareInteractions",
            "HardwareInteractions", reader))
  }

  override fun toJson(writer: JsonWriter, value_: UserHistoryEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same spelling fromJson reads, so output read back by this adapter
    // gives an equal entry.
    writer.beginObject()
    writer.name("Id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("Date")
    this.stringAdapter.toJson(writer, value_.startTime)
    writer.name("Duration")
    this.intAdapter.toJson(writer, value_.sessionDuration)
    writer.name("MovementDuration")
    this.intAdapter.toJson(writer, value_.motionDuration)
    writer.name("MovementInteractions")
    this.intAdapter.toJson(writer, value_.hasMotionInteractions)
    writer.name("StandardInteractions")
    this.intAdapter.toJson(writer, value_.outInteractions)
    writer.name("BelsanoInteractions")
    this.intAdapter.toJson(writer, value_.inInteractions)
    writer.name("HardwareInteractions")
    this.intAdapter.toJson(writer, value_.hardwareInteractions)
    writer.endObject()
  }
}
