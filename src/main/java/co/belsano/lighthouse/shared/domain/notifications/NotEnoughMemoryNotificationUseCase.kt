/*
 * Polls the device's memory state on a fixed timer while the watch is authenticated and stores a
 * low-memory notification event each time memory becomes low. Every authentication emission
 * restarts the timer, each tick asks deviceRepository for a fresh reading, and only a change to
 * low is turned into an event. Each built entity is compared with the previous one so consecutive
 * equal entities are dropped, and a newer entity cancels any insert still in progress.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.DeviceRepository
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Sends a [NotificationEvent.LowMemory] when the watch is authenticated and the [DeviceRepository] returns
 * isMemoryRunningLow = true.
 * The [NotificationEvent] is then persisted inside the [NotificationEventEntity].
 *
 * -> watchIsAuthenticated
 * -> everyFiveSecondsLoop
 * -> watchIsMemoryRunningLow
 * -> buildNotificationEventEntity
 * -> persistNotificationEventEntity
 */
class NotEnoughMemoryNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val deviceRepository: DeviceRepository,
    private val notificationRepository: NotificationRepository,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .everyFiveSecondsLoop()
            .watchIsMemoryRunningLow()
            .buildNotificationEventEntity()
            .persistNotificationEventEntity()
    }

    private fun Observable<Unit>.everyFiveSecondsLoop(): Observable<Unit> {
        return switchMap {
            // Observable.interval waits one full period before its first tick, so the first memory
            // check comes 5 seconds after authentication and then every 5 seconds; takeWhile ends
            // the timer at the first tick where isAuthenticated is false.
            Observable.interval(LOOP_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
                .takeWhile { authenticationReduxProvider.isAuthenticated }
                .toUnit()
        }
    }

    private fun Observable<Unit>.watchIsMemoryRunningLow(): Observable<NotificationEvent> {
        // Readings false, true, true, false, true yield events only on the second and fifth ticks,
        // because distinctUntilChanged keeps just the changes and filterTrue drops the false ones.
        return map { deviceRepository.isMemoryRunningLow() }
            .distinctUntilChanged()
            .filterTrue()
            .map { NotificationEvent.LowMemory }
    }

    private fun Observable<NotificationEvent>.buildNotificationEventEntity(): Observable<NotificationEventEntity> {
        return map { notificationRepository.buildNotificationEventEntity(it) }
            .distinctUntilChanged()
    }

    private fun Observable<NotificationEventEntity>.persistNotificationEventEntity(): Observable<Unit> {
        return switchMap { notificationEventDaoProvider.insertNotification(it) }
    }

    companion object {
        const val LOOP_INTERVAL_IN_SECONDS = 5L
    }
}
