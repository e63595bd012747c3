/*
 * Declares storage of content history entries: a stream of entities, a stream of long ids, an
 * insert that yields a Long, a delete by a list of ids, and status changes keyed either by current
 * status or by a list of ids.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ContentHistoryDaoProvider {
    val watchSynchronizingContentHistory: Observable<List<ContentHistoryEntity>>
    val watchSynchronizedContentHistoryIds: Observable<List<Long>>

    fun insertContentHistory(contentHistoryEntity: ContentHistoryEntity): Single<Long>
    fun deleteContentHistoryById(ids: List<Long>)
    /**
     * Returns Single<Int>, unlike updateStatusById below, which returns nothing.
     */
    fun updateContentHistoryStatus(
        currentStatus: ContentHistoryEntity.ContentHistoryStatus,
        newStatus: ContentHistoryEntity.ContentHistoryStatus
    ): Single<Int>

    fun updateStatusById(ids: List<Long>, newStatus: ContentHistoryEntity.ContentHistoryStatus)
}
