package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A window in which media may be downloaded. Every field defaults to null; the mapper to
 * DownloadScheduleEntity drops schedules that miss a required one.
 */
@JsonClass(generateAdapter = true)
data class DownloadSchedule(
  @Json(name = "Id") val id: Int? = null,
  @Json(name = "Name") val name: String? = null,
  @Json(name = "StartDayOffset") val startDayOffset: Int? = null,
  @Json(name = "StartTime") val startTime: String? = null,
  @Json(name = "StopDayOffset") val stopDayOffset: Int? = null,
  @Json(name = "StopTime") val stopTime: String? = null,
  @Json(name = "Monday") val monday: Boolean? = null,
  @Json(name = "Tuesday") val tuesday: Boolean? = null,
  @Json(name = "Wednesday") val wednesday: Boolean? = null,
  @Json(name = "Thursday") val thursday: Boolean? = null,
  @Json(name = "Friday") val friday: Boolean? = null,
  @Json(name = "Saturday") val saturday: Boolean? = null,
  @Json(name = "Sunday") val sunday: Boolean? = null,
  @Json(name = "EnablePlayersFilter") val enablePlayersFilter: Boolean? = null,
  @Json(name = "TimeZone") val timeZone: String? = null
)
