/*
 * Pairs a list of audio items with a list of Media; either may be missing and null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioItemsResponse(
    @Json(name = "Items")
    val items: List<AudioItem>? = null,
    @Json(name = "Multimedia")
    val multimedia: List<Media>? = null
)
