/*
 * Holds one scheduled audio playlist read from JSON, mapping keys PlaylistId, Version, StartDate
 * and EndDate onto nullable properties that default to null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledAudioPlaylist(
    @Json(name = "PlaylistId")
    val playlistId: Int? = null,
    @Json(name = "Version")
    val version: String? = null,
    @Json(name = "StartDate")
    val startDate: String? = null,
    @Json(name = "EndDate")
    val endDate: String? = null
)
