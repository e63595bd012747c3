/*
 * Gives reactive and blocking access to stored content playlists: a shared stream of playlist and
 * version pairs, plus direct lookups that query the DAO on each call.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.PlaylistVersion
import co.belsano.lighthouse.shared.persistence.database.dao.ContentPlaylistDao
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultContentPlaylistDaoProvider(
    private val contentPlaylistDao: ContentPlaylistDao
) : ContentPlaylistDaoProvider {
    /**
     * distinctUntilChanged runs before toObservable, so only changed lists of playlist versions
     * reach subscribers.
     */
    override val watchPlaylistAndVersion: Observable<List<PlaylistVersion>> =
        contentPlaylistDao.getPlaylistAndVersion()
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .toObservable()
            .replayAutoConnect()

    /**
     * A getter, so each read queries the DAO again; a null result becomes an empty list.
     */
    override val getAllContentPlaylists: List<ContentPlaylistEntity> get() {
        return contentPlaylistDao.getAllContentPlaylists().orEmpty()
    }

    override fun getContentPlaylist(playlistId: String): ContentPlaylistEntity? {
        return contentPlaylistDao.getContentPlaylist(playlistId)
    }
}
