/*
 * Stores notification events, with both a stream-based and a blocking insert, a stream of the
 * stored list, and a blocking delete that takes String ids.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.NotificationEventEntity

import io.reactivex.rxjava3.core.Observable

import kotlin.Unit

interface NotificationEventDaoProvider {
    fun insertNotification(notificationEventEntity: NotificationEventEntity): Observable<Unit>
    /**
     * The blocking insert returns a Long to the caller.
     */
    fun insertNotificationSync(notificationEventEntity: NotificationEventEntity): Long
    fun findNotificationEventList(): Observable<List<NotificationEventEntity>>
    fun deleteNotificationEventById(ids: List<String>)
}
