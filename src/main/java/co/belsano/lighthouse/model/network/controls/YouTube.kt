/*
 * Data model for a YouTube player control: placement, stacking order, size, video URL, volume and
 * a loop flag. Every JSON key is optional, and a missing key leaves its property null.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YouTube(
    @Json(name = "Id")
    val id: String? = null,
    @Json(name = "X")
    val x: Int? = null,
    @Json(name = "Y")
    val y: Int? = null,
    @Json(name = "ZIndex")
    val z: Int? = null,
    @Json(name = "Width")
    val width: Int? = null,
    @Json(name = "Height")
    val height: Int? = null,
    @Json(name = "Url")
    val url: String? = null,
    @Json(name = "Volume")
    val volume: Int? = null,
    @Json(name = "Loop")
    val loop: Boolean? = null,
)
