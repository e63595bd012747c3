/*
 * Adapts AudioChannelItemsMediaDao to the provider contract. The two stream fields are built once
 * when the provider is constructed, so every subscriber shares the same pipeline. Writes are
 * wrapped in Single.fromCallable, which delays the dao call until subscription and turns any
 * exception it throws into an error signal. The id, channel and default playlist getters query the
 * dao directly on each access.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.AudioChannelEntity
import co.belsano.lighthouse.model.persistence.AudioChannelItemEntity
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.model.persistence.AudioPlaylistVersion
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.shared.persistence.database.dao.AudioChannelItemsMediaDao
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class DefaultAudioChannelItemsMediaDaoProvider(
    private val audioChannelItemsMediaDao: AudioChannelItemsMediaDao
) : AudioChannelItemsMediaDaoProvider {
    override val watchAudioPlaylistAndVersion: Observable<List<AudioPlaylistVersion>> =
        audioChannelItemsMediaDao.getAudioPlaylistAndVersion().subscribeOnComputationThread().distinctUntilChanged().toObservable()
            .replayAutoConnect()
    /**
     * Maps each channel to its volume before distinctUntilChanged, so only volume changes pass
     * through. Channel emissions with volumes 40, 40, 55 yield 40 then 55, even if other channel
     * fields changed between the first two.
     */
    override val getAudioChannelVolume: Observable<Int?> =
        audioChannelItemsMediaDao.watchAudioChannel().subscribeOnComputationThread().toObservable()
            .map { audioChannel -> audioChannel.volume }.distinctUntilChanged().replayAutoConnect()

    override val getIdsAudioChannels: List<Int>
        get() = audioChannelItemsMediaDao.getIdsAudioChannels()

    override fun insertNew(
        audioChannel: AudioChannelEntity?,
        audioItems: List<AudioItemMediaEntity>?,
        mediaList: List<MediaEntity>?
    ): Single<Unit> {
        // The dao call runs again on every subscription, so subscribing twice to the same Single
        // inserts twice.
        return Single.fromCallable {
            audioChannelItemsMediaDao.insertNew(audioChannel, audioItems, mediaList)
        }
    }

    override fun deleteAudioChannelAndItems(audioChannelId: Int): Single<Unit> {
        return Single.fromCallable {
            audioChannelItemsMediaDao.deleteChannelAndItemsById(audioChannelId)
        }
    }

    override fun deleteAudioChannel(audioChannelId: Int): Single<Unit> {
        return Single.fromCallable {
            audioChannelItemsMediaDao.deleteAudioChannelById(audioChannelId)
        }
    }

    override val currentChannel: AudioChannelItemEntity?
        get() = audioChannelItemsMediaDao.getAudioChannel()

    override val idDefaultAudioPlaylist: Int?
        get() = audioChannelItemsMediaDao.getIdDefaultPlaylist()
}
