/*
 * Adapts NotificationEventDao to NotificationEventDaoProvider. The reactive insert and the list
 * query run on the computation scheduler and pass through the replay helper. The deletion and the
 * synchronous insert call the DAO directly on the caller's thread.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.persistence.database.dao.NotificationEventDao
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

class DefaultNotificationEventDaoProvider(
    private val notificationEventDao: NotificationEventDao
) : NotificationEventDaoProvider {

    /**
     * Each call builds a new chain, so the replay helper applies per returned Observable. The
     * insert result is reduced to Unit before replaying.
     */
    override fun insertNotification(notificationEventEntity: NotificationEventEntity): Observable<Unit> =
        notificationEventDao.insertNotification(notificationEventEntity)
            .subscribeOnComputationThread()
            .toObservable()
            .toUnit()
            .replayAutoConnect()

    /**
     * Identical consecutive lists are dropped before the empty-list filter runs.
     */
    override fun findNotificationEventList(): Observable<List<NotificationEventEntity>> =
        notificationEventDao.findNotificationEventList()
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .filterNotEmpty()
            .replayAutoConnect()

    override fun deleteNotificationEventById(ids: List<String>) {
        notificationEventDao.deleteNotificationEventById(ids)
    }

    /**
     * Blocking counterpart of insertNotification, returning the DAO's Long unchanged.
     */
    override fun insertNotificationSync(notificationEventEntity: NotificationEventEntity): Long =
        notificationEventDao.insertNotificationSync(notificationEventEntity)
}
