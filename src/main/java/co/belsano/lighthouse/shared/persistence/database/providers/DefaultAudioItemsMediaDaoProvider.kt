/*
 * Adapts AudioItemsMediaDao to the provider contract, passing each dao stream through
 * subscribeOnComputationThread, ignoreError from the implemented ErrorHandler, and
 * replayAutoConnect. The two stream fields are built once per provider, while getSortedItemList
 * builds a new pipeline on every call.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.shared.domain.media.audioToMediaWeightList
import co.belsano.lighthouse.shared.persistence.database.dao.AudioItemsMediaDao
import co.belsano.lighthouse.shared.redux.states.MediaWeight
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class DefaultAudioItemsMediaDaoProvider(private val audioItemsMediaDao: AudioItemsMediaDao) :
    AudioItemsMediaDaoProvider, ErrorHandler {
    override val getActiveAudioItemList: Observable<List<AudioItemMediaEntity>> =
        audioItemsMediaDao.getActiveAudioItemList().subscribeOnComputationThread().ignoreError().toObservable()
            .replayAutoConnect()
    /**
     * distinctUntilChanged runs after audioToMediaWeightList, so item changes that leave the
     * weight list equal emit nothing.
     */
    override val watchAudioMediaWeightList: Observable<List<MediaWeight>> =
        audioItemsMediaDao.getAudioItemList().subscribeOnComputationThread().ignoreError()
            .toObservable().map { it.audioToMediaWeightList() }.distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Yields null when the dao finds no item for the id or when the item has no mediaEntity.
     */
    override fun getMediaIdByItemId(audioItemId: Int): String? = audioItemsMediaDao.getAudioItemById(audioItemId)?.mediaEntity?.mediaId

    /**
     * A null result from the dao becomes an empty list.
     */
    override val getAllAudioItems: List<AudioItemMediaEntity>
        get() = audioItemsMediaDao.getAudioItems() ?: emptyList()


    override fun getSortedItemList(playlistId: Int) =
        audioItemsMediaDao.getSortedAudioItemList(playlistId).subscribeOnComputationThread().ignoreError()
            .toObservable().distinctUntilChanged().replayAutoConnect()
}
