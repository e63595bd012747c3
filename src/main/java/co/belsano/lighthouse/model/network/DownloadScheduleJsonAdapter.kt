package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field defaults to null, so an absent key and an explicit null read alike.
 */
class DownloadScheduleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadSchedule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name", "StartDayOffset", "StartTime", "StopDayOffset", "StopTime", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday", "EnablePlayersFilter", "TimeZone")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.javaObjectType, emptySet(),
      "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "monday")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DownloadSchedule").append(')')
  }

  override fun fromJson(reader: JsonReader): DownloadSchedule {
    var id: Int? = null
    var name: String? = null
    var startDayOffset: Int? = null
    var startTime: String? = null
    var stopDayOffset: Int? = null
    var stopTime: String? = null
    var monday: Boolean? = null
    var tuesday: Boolean? = null
    var wednesday: Boolean? = null
    var thursday: Boolean? = null
    var friday: Boolean? = null
    var saturday: Boolean? = null
    var sunday: Boolean? = null
    var enablePlayersFilter: Boolean? = null
    var timeZone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> id = this.nullableIntAdapter.fromJson(reader)
        1 -> name = this.nullableStringAdapter.fromJson(reader)
        2 -> startDayOffset = this.nullableIntAdapter.fromJson(reader)
        3 -> startTime = this.nullableStringAdapter.fromJson(reader)
        4 -> stopDayOffset = this.nullableIntAdapter.fromJson(reader)
        5 -> stopTime = this.nullableStringAdapter.fromJson(reader)
        6 -> monday = this.nullableBooleanAdapter.fromJson(reader)
        7 -> tuesday = this.nullableBooleanAdapter.fromJson(reader)
        8 -> wednesday = this.nullableBooleanAdapter.fromJson(reader)
        9 -> thursday = this.nullableBooleanAdapter.fromJson(reader)
        10 -> friday = this.nullableBooleanAdapter.fromJson(reader)
        11 -> saturday = this.nullableBooleanAdapter.fromJson(reader)
        12 -> sunday = this.nullableBooleanAdapter.fromJson(reader)
        13 -> enablePlayersFilter = this.nullableBooleanAdapter.fromJson(reader)
        14 -> timeZone = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadSchedule(
        id = id,
        name = name,
        startDayOffset = startDayOffset,
        startTime = startTime,
        stopDayOffset = stopDayOffset,
        stopTime = stopTime,
        monday = monday,
        tuesday = tuesday,
        wednesday = wednesday,
        thursday = thursday,
        friday = friday,
        saturday = saturday,
        sunday = sunday,
        enablePlayersFilter = enablePlayersFilter,
        timeZone = timeZone
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadSchedule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    this.nullableIntAdapter.toJson(writer, value_.id)
    writer.name("Name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("StartDayOffset")
    this.nullableIntAdapter.toJson(writer, value_.startDayOffset)
    writer.name("StartTime")
    this.nullableStringAdapter.toJson(writer, value_.startTime)
    writer.name("StopDayOffset")
    this.nullableIntAdapter.toJson(writer, value_.stopDayOffset)
    writer.name("StopTime")
    this.nullableStringAdapter.toJson(writer, value_.stopTime)
    writer.name("Monday")
    this.nullableBooleanAdapter.toJson(writer, value_.monday)
    writer.name("Tuesday")
    this.nullableBooleanAdapter.toJson(writer, value_.tuesday)
    writer.name("Wednesday")
    this.nullableBooleanAdapter.toJson(writer, value_.wednesday)
    writer.name("Thursday")
    this.nullableBooleanAdapter.toJson(writer, value_.thursday)
    writer.name("Friday")
    this.nullableBooleanAdapter.toJson(writer, value_.friday)
    writer.name("Saturday")
    this.nullableBooleanAdapter.toJson(writer, value_.saturday)
    writer.name("Sunday")
    this.nullableBooleanAdapter.toJson(writer, value_.sunday)
    writer.name("EnablePlayersFilter")
    this.nullableBooleanAdapter.toJson(writer, value_.enablePlayersFilter)
    writer.name("TimeZone")
    this.nullableStringAdapter.toJson(writer, value_.timeZone)
    writer.endObject()
  }
}
