/*
 * Holds one entry read from or written to JSON, with each property tied to a capitalized JSON key
 * through @Json; ItemJsonAdapter does the reading and writing.
 */
package co.belsano.lighthouse.model.network

import co.belsano.lighthouse.model.network.controls.Controls
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true asks Moshi's code generator for an adapter; every property is nullable
 * and defaults to null, so any subset of the keys, even an empty object, yields an Item.
 */
@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "BackgroundColor")
    val backgroundColor: String? = null,
    @Json(name = "CampaignId")
    val campaignId: String? = null,
    @Json(name = "PlaylistId")
    val playlistId: String? = null,
    @Json(name = "Description")
    val description: String? = null,
    @Json(name = "Duration")
    val duration: Int? = null,
    @Json(name = "Home")
    val home: Boolean? = null,
    @Json(name = "Interactions")
    val interactions: List<Interaction>? = null,
    @Json(name = "ItemId")
    val itemId: Int? = null,
    @Json(name = "Order")
    val order: Int? = null,
    @Json(name = "Play")
    val play: Boolean? = null,
    @Json(name = "Custom")
    val custom: Boolean? = null,
    @Json(name = "Stretch")
    val stretch: String? = null,
    @Json(name = "Volume")
    val volume: Int? = null,
    @Json(name = "Controls")
    val controls: Controls? = null,
    @Json(name = "Transition")
    val transition: String? = null,
    @Json(name = "PlayByMovement")
    val playByMovement: Boolean? = null
)
