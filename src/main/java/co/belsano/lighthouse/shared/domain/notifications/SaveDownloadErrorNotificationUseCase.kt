/*
 * Records a DownloadError notification each time the media store reports failed downloads during a
 * signed-in session. Each authentication emission subscribes afresh to the failed-media stream.
 * That stream clears download progress and ends once the user is no longer authenticated. Each
 * surviving emission becomes a new entity stamped with the content version and the current date;
 * it is inserted and then re-emitted.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.MediaReduxProvider
import co.belsano.lighthouse.shared.util.Crypto

import io.reactivex.rxjava3.core.Observable

class SaveDownloadErrorNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val crypto: Crypto,
    private val dateManager: DateManager,
    private val mediaDaoProvider: MediaDaoProvider,
    private val mediaReduxProvider: MediaReduxProvider,
    private val notificationEventDaoProvider: NotificationEventDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<NotificationEventEntity>() {
    override val pipeline: Observable<NotificationEventEntity> get() {
        val watchMediaDownloadFailed = authenticationReduxProvider
            .watchIsAuthenticated
            .getWatchMediaDownloadFailed()

        val buildNotificationEventEntity = watchMediaDownloadFailed
            .getBuildNotificationEventEntity()
        return buildNotificationEventEntity
            .getSaveDownloadNotification()
    }

    /**
     * The inner stream can complete through takeWhile without ending the outer one; the next
     * authentication emission subscribes again.
     */
    private fun Observable<Unit>.getWatchMediaDownloadFailed(): Observable<Unit> = switchMap {
        mediaDaoProvider
            .watchAllMediaFailed
            .doOnNext {
                // doOnNext runs before takeWhile, so progress is also cleaned on the emission that
                // ends the stream.
                mediaReduxProvider.cleanDownloadProgress()
            }
            .takeWhile {
                // isAuthenticated is read synchronously on each emission, not taken from the
                // watched value.
                authenticationReduxProvider.isAuthenticated
            }
    }

    private fun Observable<Unit>.getBuildNotificationEventEntity(): Observable<NotificationEventEntity> = map {
        NotificationEventEntity(
            id = crypto.uuid(),
            event = NotificationEvent.DownloadError,
            date = dateManager.getCurrentDate(),
            contentVersion = versionsDaoProvider.getContentVersionOrDefault,
        )
    }

    private fun Observable<NotificationEventEntity>.getSaveDownloadNotification(): Observable<NotificationEventEntity> = switchMap {
        notificationEventDaoProvider
            .insertNotification(it).map { _ -> it }
    }
}
