/*
 * Stores an EnterForeground notification event for each item from the lifecycle foreground watch
 * while the user is authenticated. Each authentication emission restarts that watch. Unlike the
 * device use cases, there is no filterTrue step, so every emitted Boolean becomes an event. Each
 * event is turned into an entity by the repository and saved through the DAO provider.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import io.reactivex.rxjava3.core.Observable

class EnterForegroundNotificationUseCase(
    internal val authenticationReduxProvider: AuthenticationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val notificationRepository: NotificationRepository,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .getWatchIfTheApplicationHasStarted()
            .getBuildNotificationEventEntity()
            .getSaveNotificationEventEntity()
    }

    private fun Observable<Unit>.getWatchIfTheApplicationHasStarted(): Observable<NotificationEvent> {
        // switchMap drops the previous lifecycle subscription on each authentication emission.
        // takeWhile completes the inner stream at the first event seen while logged out, and that
        // event is not saved.
        return switchMap {
            lifecycleReduxProvider.watchAppEnterForeground
                .map(EnterForegroundEventMapper)
                .takeWhile(EnterForegroundAuthenticatedPredicate(this@EnterForegroundNotificationUseCase))
        }
    }

    private fun Observable<NotificationEvent>.getBuildNotificationEventEntity(): Observable<NotificationEventEntity> {
        return map {
            notificationRepository.buildNotificationEventEntity(it)
        }.distinctUntilChanged()
    }

    private fun Observable<NotificationEventEntity>.getSaveNotificationEventEntity(): Observable<Unit> {
        // Later entities cancel an insert observable that has not yet finished.
        return switchMap { notificationEventDaoProvider.insertNotification(it) }
    }
}
