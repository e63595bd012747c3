/*
 * Describes a media item exchanged as JSON through MediaJsonAdapter, with every property nullable
 * and null by default.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each JSON key is its property name capitalized, except MediaType, which fills type; Height,
 * Length and Width are nullable Ints and Shared a nullable Boolean.
 */
@JsonClass(generateAdapter = true)
data class Media(
    @Json(name = "Extension")
    val extension: String? = null,
    @Json(name = "FullName")
    val fullName: String? = null,
    @Json(name = "Height")
    val height: Int? = null,
    @Json(name = "Length")
    val length: Int? = null,
    @Json(name = "Md5")
    val md5: String? = null,
    @Json(name = "MultimediaId")
    val multimediaId: String? = null,
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Properties")
    val properties: String? = null,
    @Json(name = "Shared")
    val shared: Boolean? = null,
    @Json(name = "MediaType")
    val type: String? = null,
    @Json(name = "Url")
    val url: String? = null,
    @Json(name = "Width")
    val width: Int? = null
)
