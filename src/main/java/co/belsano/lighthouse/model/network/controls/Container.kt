/*
 * Holds one positioned element read from JSON: id, X/Y position, z from ZIndex, size, stretch and
 * background, each nullable and null when its key is missing.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Container(
    @Json(name = "Id")
    var id: String? = null,
    @Json(name = "X")
    var x: Int? = null,
    @Json(name = "Y")
    var y: Int? = null,
    @Json(name = "ZIndex")
    var z: Int? = null,
    @Json(name = "Width")
    var width: Int? = null,
    @Json(name = "Height")
    var height: Int? = null,
    @Json(name = "Stretch")
    var stretch: String? = null,
    @Json(name = "Background")
    var background: String? = null
)
