/*
 * Body of a notification request: a required id, event and date, plus optional event parameters
 * that default to null.
 */
package co.belsano.lighthouse.model.network

import co.belsano.lighthouse.model.dto.NotificationEvent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationRequest(
    @Json(name = "NotificationId") val id: String,
    @Json(name = "EventId") val event: NotificationEvent,
    @Json(name = "EventDate") val date: String,
    @Json(name = "EventParams") val eventParameters: NotificationEventParameters? = null,
)
