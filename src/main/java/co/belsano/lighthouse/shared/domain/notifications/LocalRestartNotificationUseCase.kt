/*
 * Records a local-restart notification when the device reports it is turned on, the user is signed
 * in, and the private preferences say a local restart is pending. Each authentication signal
 * restarts the device watch, the repository builds the entity, the DAO provider inserts it, and
 * the pending flag is then cleared in preferences.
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
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class LocalRestartNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val deviceProvider: DeviceProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val notificationRepository: NotificationRepository,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = getBuildNotificationEventEntity(
            getWatchIsTurnedOn(
                authenticationReduxProvider.watchIsAuthenticated
            )
        ).let { getSaveNotificationEventEntity(it) }

    private fun getWatchIsTurnedOn(
        source: Observable<Unit>
    ): Observable<NotificationEvent> = source.switchMap {
        deviceProvider.watchIsTurnedOn
            .filterTrue()
            .map { NotificationEvent.LocalRestart }
            .takeWhile { authenticationReduxProvider.isAuthenticated && privatePreferencesProvider.isRestartingLocally() }
    }

    private fun getBuildNotificationEventEntity(
        source: Observable<NotificationEvent>
    ): Observable<NotificationEventEntity> = source.map {
        notificationRepository.buildNotificationEventEntity(it)
    }.distinctUntilChanged()

    private fun getSaveNotificationEventEntity(
        source: Observable<NotificationEventEntity>
    ): Observable<Unit> = source.switchMap {
        notificationEventDaoProvider.insertNotification(it)
    }.doOnNext {
        privatePreferencesProvider.saveLocalRestarting(false)
    }
}
