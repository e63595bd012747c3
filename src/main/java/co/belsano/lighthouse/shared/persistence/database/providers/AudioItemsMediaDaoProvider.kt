/*
 * Declares reads of audio items: streams of active items, of media weights and of the items sorted
 * for one playlist id, plus synchronous lookups of all items and of a media id string by item id.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.shared.redux.states.MediaWeight
import io.reactivex.rxjava3.core.Observable

interface AudioItemsMediaDaoProvider {
    val getActiveAudioItemList: Observable<List<AudioItemMediaEntity>>
    val watchAudioMediaWeightList: Observable<List<MediaWeight>>
    val getAllAudioItems: List<AudioItemMediaEntity>

    fun getSortedItemList(playlistId: Int): Observable<List<AudioItemMediaEntity>>

    fun getMediaIdByItemId(audioItemId: Int): String?
}
