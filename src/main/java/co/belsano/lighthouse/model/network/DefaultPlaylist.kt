/*
 * Optional playlist id and version string, mapped from the JSON keys PlaylistId and Version.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultPlaylist(
    @Json(name = "PlaylistId") val playlistId: Int? = null,
    @Json(name = "Version") val version: String? = null
)
