/*
 * Holds a playlist record mapped to capitalized JSON keys; every field is nullable and defaults to
 * null, so any key may be absent.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioPlaylist(
    @Json(name = "Name")
    val name: String? = null,

    @Json(name = "PlaylistId")
    val playlistId: Int? = null,

    @Json(name = "PublicId")
    var publicId: Int? = null,

    @Json(name = "Version")
    var version: String? = null,

    @Json(name = "Volume")
    var volume: Int? = null
)
