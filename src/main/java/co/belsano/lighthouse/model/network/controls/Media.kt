/*
 * Carries one media item read from JSON: Id, position, size and stacking (ZIndex maps into z),
 * plus source, playback and display fields. Every property is nullable with a null default, so
 * Moshi's generated adapter leaves any missing key null.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
        @Json(name = "Id") val id: String? = null,
        @Json(name = "X") val x: Int? = null,
        @Json(name = "Y") val y: Int? = null,
        @Json(name = "ZIndex") val z: Int? = null,
        @Json(name = "Width") val width: Int? = null,
        @Json(name = "Height") val height: Int? = null,
        @Json(name = "MediaId") val mediaId: String? = null,
        @Json(name = "Url") val url: String? = null,
        @Json(name = "Type") val type: String? = null,
        @Json(name = "Volume") val volume: Int? = null,
        @Json(name = "Effect") val effect: String? = null,
        @Json(name = "Start") val start: Int? = null,
        @Json(name = "Duration") val duration: Int? = null,
        @Json(name = "Stretch") val stretch: Int? = null
)
