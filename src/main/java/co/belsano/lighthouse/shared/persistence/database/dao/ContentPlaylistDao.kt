/*
 * Reads content playlists: all of them, one by playlistId, or the home playlists joined with their
 * media version.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.PlaylistVersion
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ContentPlaylistDao {

    @Query("SELECT * FROM ContentPlaylist")
    fun getAllContentPlaylists(): List<ContentPlaylistEntity>

    @Query("SELECT * From ContentPlaylist " +
           "WHERE playlistId =:playlistId")
    fun getContentPlaylist(playlistId: String): ContentPlaylistEntity

    /**
     * LEFT JOIN keeps home playlists with no MediaPlaylist row, giving null mediaBaseUrl and
     * mediaVersion; several media rows give several results for one playlist.
     */
    @Query("SELECT contentPlaylist.*, mediaPlaylist.mediaBaseUrl, mediaPlaylist.mediaVersion FROM " +
            "ContentPlaylist contentPlaylist " +
            "LEFT JOIN MediaPlaylist mediaPlaylist " +
            "ON contentPlaylist.playlistId = mediaPlaylist.playlistId " +
            "WHERE contentPlaylist.isHome = 1")
    fun getPlaylistAndVersion(): Flowable<List<PlaylistVersion>>
}
