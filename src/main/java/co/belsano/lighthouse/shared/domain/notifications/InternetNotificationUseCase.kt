/*
 * Stores a notification event whenever internet reachability is reported while the user is signed
 * in. Each authentication signal restarts the reachability watch, each reading becomes an entity
 * built by the repository, and the entities are inserted through the DAO provider.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import io.reactivex.rxjava3.core.Observable

class InternetNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val networkReduxProvider: NetworkReduxProvider,
    private val notificationRepository: NotificationRepository,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = getBuildNotificationEventEntity(
            getWatchNetworkReachable(
                authenticationReduxProvider.watchIsAuthenticated
            )
        ).let { getSaveNotificationEventEntity(it) }

    private fun getWatchNetworkReachable(
        source: Observable<Unit>
    ): Observable<NotificationEvent> = source.switchMap {
        networkReduxProvider.watchInternetReachability
            .map { if (it) NotificationEvent.InternetUp else NotificationEvent.InternetDown }
            .takeWhile { authenticationReduxProvider.isAuthenticated }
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
    }
}
