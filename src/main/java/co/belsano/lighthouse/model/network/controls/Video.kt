/*
 * Holds twelve nullable values that are read from and written to a JSON object. Every property
 * defaults to null, so a key missing from the JSON leaves its property null.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation uses this to build VideoJsonAdapter. Property z maps to the lowercase
 * key "zindex", unlike the capitalised other keys.
 */
@JsonClass(generateAdapter = true)
data class Video(
        @Json(name = "Id")
        var id : String? = null,
        @Json(name = "MediaId")
        val mediaId: String? = null,
        @Json(name = "X")
        val x: Int? = null,
        @Json(name = "Y")
        val y: Int? = null,
        @Json(name = "zindex")
        val z: Int? = null,
        @Json(name = "Width")
        val width: Int? = null,
        @Json(name = "Height")
        val height: Int? = null,
        @Json(name = "Stretch")
        val stretch: String? = null,
        @Json(name = "Volume")
        val volume: Int? = null,
        @Json(name = "Loop")
        val loop: Boolean? = null,
        @Json(name = "Background")
        val background: String? = null,
        @Json(name = "Action")
        var action: String? = null
)
