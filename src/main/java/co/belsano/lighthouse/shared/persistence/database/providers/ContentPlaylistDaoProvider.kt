/*
 * Declares read access to content playlists: a stream of playlist versions, a lookup by string id
 * and a list of all playlists.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.PlaylistVersion
import io.reactivex.rxjava3.core.Observable

interface ContentPlaylistDaoProvider {
    /**
     * Both this stream and the list below are nullable, so callers must null-check before
     * subscribing or iterating.
     */
    val watchPlaylistAndVersion: Observable<List<PlaylistVersion>>?

    fun getContentPlaylist(playlistId: String): ContentPlaylistEntity?
    val getAllContentPlaylists: List<ContentPlaylistEntity?>?
}
