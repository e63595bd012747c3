/*
 * Records a notification event each time the app leaves the foreground while the user is signed
 * in. The pipeline runs in three stages: each authentication signal starts a fresh foreground
 * watch, each exit becomes an entity built by the repository, and each entity is inserted through
 * the DAO provider. The getter builds a new chain on every access.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class ExitForegroundNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val notificationRepository: NotificationRepository,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = getBuildNotificationEventEntity(
            getWatchIfTheApplicationFinished(
                authenticationReduxProvider.watchIsAuthenticated
            )
        ).let { getSaveNotificationEventEntity(it) }

    private fun getWatchIfTheApplicationFinished(
        source: Observable<Unit>
    ): Observable<NotificationEvent> = source.switchMap {
        // switchMap drops the previous watch on each authentication emission, and takeWhile reads
        // the current authentication state per event, so the first exit after sign-out ends this
        // inner watch without being recorded.
        lifecycleReduxProvider.watchDidExitForeground
            .filterTrue()
            .map { NotificationEvent.ExitForeground }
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
