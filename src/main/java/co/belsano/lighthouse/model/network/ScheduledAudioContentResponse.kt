/*
 * The scheduled-audio response: an optional version string, an optional default playlist and an
 * optional list of scheduled playlists whose elements may be null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledAudioContentResponse(

	@Json(name = "ScheduledAudioVersion")
	val scheduledAudioVersion: String? = null,

	@Json(name = "DefaultPlaylist")
	val defaultAudioPlaylist: DefaultPlaylist? = null,

	@Json(name = "ScheduledPlaylists")
	val scheduledAudioPlaylists: List<ScheduledAudioPlaylist?>? = null
)
