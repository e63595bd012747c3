/*
 * JSON model for one content history entry; every field is required except CampaignId, and
 * playlistId alone keeps a lowercase JSON key.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentHistoryEntry(

	@Json(name = "Id")
	val id: String,

	@Json(name = "playlistId")
	val playlistId: String,

	@Json(name = "ItemId")
	val itemId: Int,

	@Json(name = "Duration")
	val duration: Int,

	@Json(name = "Date")
	val date: String,

	@Json(name = "CampaignId")
	val campaignId: String?
)
