/*
 * Stores a DeviceTurnedOn notification event each time the device reports being turned on while
 * the user is authenticated. Each authentication emission restarts the device watch. Every Unit
 * from filterTrue becomes a DeviceTurnedOn event and is turned into an entity by the repository.
 * The entity is then inserted through the DAO provider. This class shares its structure with the
 * turned-off use case, but it does not read or clear any stored activity.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.DeviceProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class DeviceTurnedOnNotificationUseCase(
    internal val authenticationReduxProvider: AuthenticationReduxProvider,
    private val deviceProvider: DeviceProvider,
    private val notificationRepository: NotificationRepository,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .getWatchIsTurnedOn()
            .getBuildNotificationEventEntity()
            .getSaveNotificationEventEntity()
    }

    private fun Observable<Unit>.getWatchIsTurnedOn(): Observable<NotificationEvent> {
        return this
            .switchMap {
                deviceProvider.watchIsTurnedOn
                    .filterTrue()
                    .map(DeviceTurnedOnEventMapper)
                    .takeWhile(DeviceTurnedOnAuthenticatedPredicate(this@DeviceTurnedOnNotificationUseCase))
            }
    }

    private fun Observable<NotificationEvent>.getBuildNotificationEventEntity(): Observable<NotificationEventEntity> {
        return map {
            notificationRepository.buildNotificationEventEntity(it)
        }.distinctUntilChanged()
    }

    private fun Observable<NotificationEventEntity>.getSaveNotificationEventEntity(): Observable<Unit> {
        // An insert still in progress is disposed if a newer entity arrives.
        return switchMap { notificationEventDaoProvider.insertNotification(it) }
    }
}
