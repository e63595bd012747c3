/*
 * Carries a control background's id, media id and color, each nullable and mapped to a capitalized
 * JSON key.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Background(
    @Json(name = "Id")
    var id: String? = null,

    @Json(name = "MediaId")
    var mediaId: String? = null,

    @Json(name = "Color")
    var color: String? = null
)
