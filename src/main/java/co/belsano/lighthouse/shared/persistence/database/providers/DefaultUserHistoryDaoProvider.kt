/*
 * Adapts the user history DAO and moves most DAO calls onto the computation thread. Watch fields
 * are built once at construction and shared through replayAutoConnect. hasOpenSession,
 * deleteUserHistoryById and updateStatusById return the DAO result without applying a scheduler.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.UserHistoryEntity
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.dao.UserHistoryDao
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class DefaultUserHistoryDaoProvider(private val userHistoryDao: UserHistoryDao) :
    UserHistoryDaoProvider {

    override fun insertUserHistory(userHistoryEntity: UserHistoryEntity): Completable =
        userHistoryDao.insert(userHistoryEntity)
            .subscribeOnComputationThread()

    /**
     * The return type is inferred from the DAO's closeOpenSession.
     */
    override fun closeOpenSession(sessionDuration: Long) =
        userHistoryDao.closeOpenSession(sessionDuration)
            .subscribeOnComputationThread()

    /**
     * Queried synchronously on every read.
     */
    override val hasOpenSession: Boolean
        get() = userHistoryDao.hasOpenSession()

    /**
     * The batch-size constant is passed to the DAO along with the status. Here
     * distinctUntilChanged runs before filterNotEmpty, the reverse of
     * watchSynchronizingUserHistory, so duplicates are compared on the lists before they are
     * filtered.
     */
    override val watchSynchronizedUserHistoryIds =
        userHistoryDao.findIdsByStatus(UserHistoryEntity.UserHistoryStatus.Synchronized, Constants.SyncHistory.UPLOAD_BATCH_SIZE)
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .filterNotEmpty()
            .replayAutoConnect()

    /**
     * No scheduler is applied, unlike the neighbouring methods, and the DAO result is returned as
     * is.
     */
    override fun deleteUserHistoryById(ids: List<Long>) =
        userHistoryDao.deleteUserHistoryById(ids)

    override fun updateMotionInteractionDuration(sessionDuration: Long) =
        userHistoryDao.updateMotionInteractionDuration(sessionDuration)
            .subscribeOnComputationThread()

    override fun updateStatus(
        currentStatus: UserHistoryEntity.UserHistoryStatus,
        newStatus: UserHistoryEntity.UserHistoryStatus
    ): Single<Int> {
        return userHistoryDao.updateStatus(currentStatus = currentStatus, newStatus = newStatus)
            .subscribeOnComputationThread()
    }

    override fun updateInInteractions(id: Long): Single<Int> {
        return userHistoryDao.updateInInteractions(id)
            .subscribeOnComputationThread()
    }

    override fun updateOutInteractions(id: Long): Single<Int> {
        return userHistoryDao.updateOutInteractions(id)
            .subscribeOnComputationThread()
    }

    /**
     * Declared to return Unit, so the DAO call runs on the caller's thread and finishes before
     * this method returns.
     */
    override fun updateStatusById(
        ids: List<Long>,
        newStatus: UserHistoryEntity.UserHistoryStatus
    ) {
        return userHistoryDao.updateStatusById(ids = ids, newStatus = newStatus)
    }

    /**
     * findOpenHistory is queried separately here and for getIdInOpenHistory. distinctUntilChanged
     * compares start times, so only a changed start time is emitted.
     */
    override val getStartTimeInOpenHistory =
        userHistoryDao.findOpenHistory()
            .subscribeOnComputationThread()
            .map { it.startTime }
            .distinctUntilChanged()
            .toObservable()
            .replayAutoConnect()

    /**
     * Compares ids only, so changes to other fields of the open row emit nothing.
     */
    override val getIdInOpenHistory =
        userHistoryDao.findOpenHistory()
            .subscribeOnComputationThread()
            .map { it.id }
            .distinctUntilChanged()
            .toObservable()
            .replayAutoConnect()

    /**
     * Passes the same batch-size argument as watchSynchronizedUserHistoryIds, but filters before
     * distinctUntilChanged.
     */
    override val watchSynchronizingUserHistory =
        userHistoryDao.findByStatus(UserHistoryEntity.UserHistoryStatus.Synchronizing, Constants.SyncHistory.UPLOAD_BATCH_SIZE)
            .subscribeOnComputationThread()
            .toObservable()
            .filterNotEmpty()
            .distinctUntilChanged()
            .replayAutoConnect()
}
