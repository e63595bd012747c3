/*
 * Declares read access to stored item views: lookup by id or as a whole list, playlist-keyed
 * streams of entities and ItemInfo, a media weight stream, and home and play-by-movement item ids.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.shared.redux.states.MediaWeight
import io.reactivex.rxjava3.core.Observable

interface ItemViewsDaoProvider {

    fun getItemById(itemId: Int): ItemViewsEntity?

    val getItemsList: List<ItemViewsEntity>

    fun getSortedItemList(playlistId: String): Observable<List<ItemViewsEntity>>

    fun getPlayableItems(playlistId: String): Observable<List<ItemInfo>>

    val watchContentMediaWeightList: Observable<List<MediaWeight>>

    val getHomeItemId: Observable<Int>

    val getPlayByMovementItemId: Int?
}
