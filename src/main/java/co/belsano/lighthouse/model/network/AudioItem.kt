/*
 * Holds one audio entry as read from JSON, with every property nullable and defaulting to null, so
 * any key may be absent.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioItem(
    @Json(name = "AudioId")
    val audioId: String? = null,
    @Json(name = "AudioItemId")
    val audioItemId: Int? = null,
    @Json(name = "Description")
    val description: String? = null,
    @Json(name = "Duration")
    val duration: Int? = null,
    @Json(name = "SyncId")
    val syncId: Int? = null,
    @Json(name = "Synchronized")
    val synchronized: Boolean? = null,
    @Json(name = "Tags")
    val tags: List<String>? = null,
    @Json(name = "Volume")
    val volume: Int? = null,
    @Json(name = "Order")
    val order: Int? = null
)
