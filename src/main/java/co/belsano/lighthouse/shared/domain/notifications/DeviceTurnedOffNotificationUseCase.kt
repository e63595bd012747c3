/*
 * Records a device-turned-off notification event whenever the device reports being turned on,
 * using the last activity saved in private preferences. Each emission from the authentication
 * watch starts a fresh device watch. Each device emission reads the stored last activity, builds
 * an entity from it, and inserts that entity. Once an insert emits, the stored activity is
 * cleared, so the same activity is not recorded again. The inner watch ends at the first device
 * event seen while logged out.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.DeviceProvider
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class DeviceTurnedOffNotificationUseCase(
    internal val authenticationReduxProvider: AuthenticationReduxProvider,
    private val deviceProvider: DeviceProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val notificationRepository: NotificationRepository,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    /**
     * The steps must run in this order. The activity has to be read before the entity is built,
     * and it is cleared only after the insert emits.
     */
    override val pipeline: Observable<Unit> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .getWatchIsTurnedOn()
            .getWatchLastActivity()
            .getBuildNotificationEventEntity()
            .getSaveNotificationEventEntity()
            .getRestoreLastActivity()
    }

    private fun Observable<Unit>.getWatchIsTurnedOn(): Observable<Unit> {
        // switchMap disposes the previous device watch on each authentication emission. The inner
        // stream then restarts from whatever watchIsTurnedOn currently emits.
        return switchMap {
            deviceProvider.watchIsTurnedOn
                .filterTrue()
                .takeWhile(DeviceTurnedOffAuthenticatedPredicate(this@DeviceTurnedOffNotificationUseCase))
        }
    }

    private fun Observable<Unit>.getWatchLastActivity(): Observable<String> {
        // Each Unit is replaced by the String that filterOptionalNotNull obtains from the
        // lastActivity preference read at that moment.
        return filterOptionalNotNull {
            privatePreferencesProvider.lastActivity
        }
    }

    private fun Observable<String>.getBuildNotificationEventEntity(): Observable<NotificationEventEntity> {
        return map {
            notificationRepository.buildNotificationEventEntity(
                NotificationEvent.DeviceTurnedOff,
                lastDeviceActivity = it
            )
        }.distinctUntilChanged()
    }

    private fun Observable<NotificationEventEntity>.getSaveNotificationEventEntity(): Observable<Unit> {
        // With switchMap, an insert whose observable has not finished is disposed when the next
        // entity arrives.
        return switchMap { notificationEventDaoProvider.insertNotification(it) }
    }

    private fun Observable<Unit>.getRestoreLastActivity(): Observable<Unit> {
        // Clears the activity as a side effect of each insert emission. The Unit is passed on
        // unchanged.
        return doOnNext {
            privatePreferencesProvider.clearLastActivity()
        }
    }
}
