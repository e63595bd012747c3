/*
 * Data model for a web view control received over the network: its position, stacking order, size,
 * URL, display flags and a script to run after load. Every property is nullable and defaults to
 * null, so any JSON key may be absent.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi resolves this class to WebViewJsonAdapter, so any property added or renamed here must be
 * matched there.
 */
@JsonClass(generateAdapter = true)
data class WebView(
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
    @Json(name = "IsTransparent")
    val isTransparent: Boolean? = null,
    @Json(name = "Zoom")
    val zoom: Int? = null,
    @Json(name = "ZoomControl")
    val zoomControl: Boolean? = null,
    @Json(name = "DesktopVersion")
    val desktopVersion: Boolean? = null,
    @Json(name = "ShowKeyboard")
    val showKeyboard: Boolean? = null,
    @Json(name = "AfterLoadScript")
    val script: String? = null,
)
