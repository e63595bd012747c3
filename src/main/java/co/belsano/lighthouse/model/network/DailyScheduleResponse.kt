/*
 * Top-level daily schedule payload: a content version string and the scheduled playlists, read
 * from capitalized keys, both null when absent.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyScheduleResponse(
    @Json(name = "ScheduledContentVersion")
    val scheduledContentVersion: String? = null,
    @Json(name = "ScheduledPlaylists")
    val scheduledPlaylists: List<SchedulePlaylist>? = null
)
