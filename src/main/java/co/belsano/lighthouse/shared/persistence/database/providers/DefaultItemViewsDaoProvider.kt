/*
 * Wraps an item-views DAO as the provider, turning its reactive queries into observables that
 * subscribe on the computation thread and go through replayAutoConnect. The synchronous getters
 * call the DAO directly on the caller's thread.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.shared.domain.media.contentToMediaWeightList
import co.belsano.lighthouse.shared.domain.rotation.filterPlayableItems
import co.belsano.lighthouse.shared.persistence.database.dao.ItemViewsDao
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.shared.redux.states.MediaWeight
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

/**
 * Implements ErrorHandler so the chains below can call ignoreError.
 */
class DefaultItemViewsDaoProvider(
    private val itemViewsDao: ItemViewsDao
) : ItemViewsDaoProvider, ErrorHandler {

    /**
     * The shared stream follows the database; each subscriber takes the current home item id once.
     */
    override val getHomeItemId: Observable<Int> =
        itemViewsDao.getHomeItemId()
            .subscribeOnComputationThread()
            .toObservable()
            .replayAutoConnect()
            .take(1)

    /**
     * Reads on each access and emits no stream, so it may be null.
     */
    override val getPlayByMovementItemId: Int?
        get() = itemViewsDao.getPlayByMovementItemId()

    /**
     * distinctUntilChanged runs after the map, so it compares MediaWeight lists, not the raw rows.
     */
    override val watchContentMediaWeightList: Observable<List<MediaWeight>> =
        itemViewsDao.getItemList()
            .subscribeOnComputationThread()
            .ignoreError()
            .toObservable()
            .map { list -> list.contentToMediaWeightList() }
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * A null DAO result becomes an empty list, so callers never get null.
     */
    override val getItemsList: List<ItemViewsEntity>
        get() = itemViewsDao.getItems() ?: listOf()

    /**
     * Each call builds a new chain, so two calls with the same playlistId do not share one stream.
     */
    override fun getSortedItemList(playlistId: String): Observable<List<ItemViewsEntity>> =
        itemViewsDao.getSortedItemList(playlistId)
            .subscribeOnComputationThread()
            .ignoreError()
            .toObservable()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Runs the same query as getSortedItemList but filters before deduplicating, so a change that
     * leaves the playable result equal emits nothing.
     */
    override fun getPlayableItems(playlistId: String): Observable<List<ItemInfo>> =
        itemViewsDao.getSortedItemList(playlistId)
            .subscribeOnComputationThread()
            .ignoreError()
            .toObservable()
            .map { list -> list.filterPlayableItems() }
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Returns the DAO result as is, including null.
     */
    override fun getItemById(itemId: Int): ItemViewsEntity? =
        itemViewsDao.findItemBy(itemId)
}
