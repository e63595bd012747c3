/*
 * Holds one scheduled playlist entry as four optional strings: id, version, start and end. Any of
 * them left absent stays null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchedulePlaylist(

	@Json(name = "PlaylistId")
	val playlistId: String? = null,

	@Json(name = "Version")
	val version: String? = null,

	@Json(name = "StartDate")
	val startDate: String? = null,

	@Json(name = "EndDate")
	val endDate: String? = null
)
