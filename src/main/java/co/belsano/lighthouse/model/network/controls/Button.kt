/*
 * Describes a button control's normal and pressed media, position, stacking order, size, link,
 * stretch mode, background and action. Every property is nullable and bound to a capitalized JSON
 * key, and z reads from ZIndex.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any subset of the keys gives a valid instance.
 */
@JsonClass(generateAdapter = true)
data class Button(
    @Json(name = "Id")
    val id: String? = null,

    @Json(name = "MediaId")
    val mediaId: String? = null,

    @Json(name = "PressedMediaId")
    val pressedMediaId: String? = null,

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

    @Json(name = "Stretch")
    val stretch: String? = null,

    @Json(name = "Background")
    val background: String? = null,

    @Json(name = "Action")
    val action: String? = null,

    @Json(name = "BoundUrl")
    val boundUrl: String? = null
)
