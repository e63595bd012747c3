package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterFalse
import io.reactivex.rxjava3.core.Observable

/**
 * Sends a [NotificationEvent.NoContent] when the watch is authenticated and the [PlaylistItemsViewsDaoProvider] returns
 * no active items.
 * The [NotificationEvent] is then persisted inside the [NotificationEventEntity].
 *
 * -> watchIsAuthenticated
 * -> watchNoActiveItems
 * -> buildNotificationEventEntity
 * -> persistNotificationEventEntity
 */
class NoContentNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val playlistItemsViewsDaoProvider: PlaylistItemsViewsDaoProvider,
    private val notificationRepository: NotificationRepository,
    private val versionsDaoProvider: VersionsDaoProvider,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    /**
     * Each authentication emission restarts the chain below. The notification is therefore raised
     * only while the watch is authenticated.
     */
    override val pipeline: Observable<Unit> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .watchNoActiveItems()
            .buildNotificationEventEntity()
            .persistNotificationEventEntity()
    }

    private fun Observable<Unit>.watchNoActiveItems(): Observable<NotificationEvent> {
        // switchMap drops the previous items watch on each new authentication emission, and the
        // watch ends once the user is no longer authenticated. Only emissions reporting no active
        // items pass through.
        return switchMap {
            playlistItemsViewsDaoProvider.watchHaveActiveItems
                .takeWhile { authenticationReduxProvider.isAuthenticated }
                .filterFalse()
        }
            .map { NotificationEvent.NoContent }
    }

    private fun Observable<NotificationEvent>.buildNotificationEventEntity(): Observable<NotificationEventEntity> {
        // The content version is read each time an event arrives. An entity equal to the previous
        // one is dropped, so a repeated "no items" emission inserts again only if the built entity
        // differs.
        return map { notificationRepository.buildNotificationEventEntity(it, versionsDaoProvider.getVersionByType(VersionsEntity.Type.Content)) }
            .distinctUntilChanged()
    }

    private fun Observable<NotificationEventEntity>.persistNotificationEventEntity(): Observable<Unit> {
        // A newer entity cancels an insert that is still running.
        return switchMap { notificationEventDaoProvider.insertNotification(it) }
    }
}
