/*
 * Plain pair of a playlist id and its version string.
 */
package co.belsano.lighthouse.model.persistence

data class PlaylistVersion(
    val playlistId: String,
    val version: String
)
