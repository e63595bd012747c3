/*
 * Wraps ContentHistoryDao for history sync: two shared streams watch rows in the Synchronizing and
 * Synchronized states, in batches of at most UPLOAD_BATCH_SIZE, while the other methods insert
 * rows, change their status and delete them by id.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity.ContentHistoryStatus
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.dao.ContentHistoryDao
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class DefaultContentHistoryDaoProvider(
    private val contentHistoryDao: ContentHistoryDao
) : ContentHistoryDaoProvider {
    /**
     * Empty batches are dropped before repeats are, so query results [a], [], [a] emit [a] once.
     */
    override val watchSynchronizingContentHistory = contentHistoryDao
        .findByStatus(
            contentHistoryStatus = ContentHistoryStatus.Synchronizing,
            limit = Constants.SyncHistory.UPLOAD_BATCH_SIZE
        )
        .subscribeOnComputationThread()
        .toObservable()
        .filterNotEmpty()
        .distinctUntilChanged()
        .replayAutoConnect()

    /**
     * Here repeats are dropped before empty lists, so results [1, 2], [], [1, 2] emit [1, 2]
     * twice, because the empty list between them breaks the run of equal values.
     */
    override val watchSynchronizedContentHistoryIds: Observable<List<Long>> = contentHistoryDao
        .findIdsByStatus(
            contentHistoryStatus = ContentHistoryStatus.Synchronized,
            limit = Constants.SyncHistory.UPLOAD_BATCH_SIZE
        )
        .subscribeOnComputationThread()
        .toObservable()
        .distinctUntilChanged()
        .filterNotEmpty()
        .replayAutoConnect()

    /**
     * Runs the delete directly on the calling thread, with no scheduler or reactive wrapper.
     */
    override fun deleteContentHistoryById(ids: List<Long>) {
        contentHistoryDao.deleteContentHistoryById(ids = ids)
    }

    override fun insertContentHistory(contentHistoryEntity: ContentHistoryEntity): Single<Long> {
        return contentHistoryDao
            .insertContentHistory(contentHistory = contentHistoryEntity)
            .subscribeOnComputationThread()
    }

    /**
     * Unlike insertContentHistory, no subscribeOnComputationThread is applied, so the update runs
     * on whatever scheduler the subscriber uses.
     */
    override fun updateContentHistoryStatus(
        currentStatus: ContentHistoryStatus,
        newStatus: ContentHistoryStatus
    ): Single<Int> {
        return contentHistoryDao.updateStatus(
            currentStatus = currentStatus,
            newStatus = newStatus
        )
    }

    /**
     * Synchronous like deleteContentHistoryById: the DAO sets newStatus for the given ids on the
     * calling thread.
     */
    override fun updateStatusById(
        ids: List<Long>,
        newStatus: ContentHistoryStatus
    ) {
        return contentHistoryDao
            .updateStatusById(
                ids = ids,
                newStatus = newStatus
            )
    }
}
