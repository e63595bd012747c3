/*
 * Holds a named, sized set of controls read from JSON: a background and optional lists of images,
 * videos, web views, labels, containers, buttons, media sliders and YouTube videos, each null when
 * its key is missing.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Width, height, name and background can be reassigned after decoding; the lists are read-only
 * properties.
 */
@JsonClass(generateAdapter = true)
data class Controls(
    @Json(name = "Width")
    var width: Int? = null,
    @Json(name = "Height")
    var height: Int? = null,
    @Json(name = "Name")
    var name: String? = null,
    @Json(name = "Background")
    var background: Background? = null,
    @Json(name = "Images")
    val images: List<Image>? = null,
    @Json(name = "Videos")
    val videos: List<Video>? = null,
    @Json(name = "WebViews")
    val webViews: List<WebView>? = null,
    @Json(name = "Labels")
    val labels: List<Label>? = null,
    @Json(name = "ChannelContainers")
    val containers: List<Container>? = null,
    @Json(name = "Buttons")
    val buttons: List<Button>? = null,
    @Json(name = "MediaSliders")
    val mediaSliders: List<MediaSlider>? = null,
    @Json(name = "YoutubeVideos")
    val youTubeVideos: List<YouTube>? = null
)
