package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class defines a playlist of content
 */
@JsonClass(generateAdapter = true)
data class ContentPlaylist(
  @field:Json(name = "BackgroundColor") val backgroundColor: String? = null,
  @field:Json(name = "PlaylistId") val playlistId: String? = null,
  @field:Json(name = "Version") val version: String? = null,
  @field:Json(name = "Height") val height: Int? = null,
  @field:Json(name = "Interactive") val interactive: Boolean? = null,
  @field:Json(name = "MenuTemplate") val menuTemplate: Template? = null,
  @field:Json(name = "Name") val name: String? = null,
  @field:Json(name = "ParentTemplate") val parentTemplate: Template? = null,
  @field:Json(name = "PublicId") val publicId: Int? = null,
  @field:Json(name = "Stretch") val stretch: String? = null,
  @field:Json(name = "Volume") val volume: Int? = null,
  @field:Json(name = "Width") val width: Int? = null,
  @field:Json(name = "Multimedia") var multimedia: List<Media>? = null
)
