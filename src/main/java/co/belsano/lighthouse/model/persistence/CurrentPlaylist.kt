/*
 * Plain holder of a playlist id with its menu and parent template ids.
 */
package co.belsano.lighthouse.model.persistence

data class CurrentPlaylist(
    val playlistId: String,
    val menuTemplateId: Int,
    val parentTemplateId: Int
)
