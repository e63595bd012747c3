/*
 * Reads and writes the default audio playlist through DefaultAudioPlaylistDao; only the insert is
 * wrapped in a Single.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.DefaultAudioPlaylistEntity
import co.belsano.lighthouse.shared.persistence.database.dao.DefaultAudioPlaylistDao

import io.reactivex.rxjava3.core.Single

class DefaultDefaultAudioPlaylistDaoProvider(
    private val defaultAudioPlaylistDao: DefaultAudioPlaylistDao
) : DefaultAudioPlaylistDaoProvider {
    /**
     * Single.fromCallable defers the insert until subscription, so nothing is written if the
     * Single is never subscribed.
     */
    override fun insertDefaultAudioPlaylist(defaultAudioPlaylistEntity: DefaultAudioPlaylistEntity): Single<Unit> = Single.fromCallable {
        defaultAudioPlaylistDao.insertDefaultAudioPlaylist(defaultAudioPlaylistEntity)
    }

    override fun deleteDefaultAudioPlaylist() {
        defaultAudioPlaylistDao.delete()
    }

    override val getDefaultAudio: DefaultAudioPlaylistEntity? get() {
        return defaultAudioPlaylistDao.getDefaultAudio()
    }

    /**
     * Runs a fresh query on each read and yields null when getDefaultAudio returns null.
     */
    override val getIdDefaultAudioPlaylist: Int? get() {
        return defaultAudioPlaylistDao.getDefaultAudio()?.playlistId
    }
}
