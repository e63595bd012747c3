/*
 * Turns download progress into stored notification events while the user is signed in. The
 * pipeline starts from the authentication stream and switches to the filtered download-progress
 * stream. Each new authentication emission restarts that subscription. The progress stream
 * completes at the first update seen while isAuthenticated is false. Every remaining update is
 * mapped to a new entity, classed as started, finished or in progress, then inserted through the
 * DAO provider and re-emitted once the insert stream emits.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.MediaReduxProvider
import co.belsano.lighthouse.shared.redux.states.DownloadProgress
import co.belsano.lighthouse.shared.util.Crypto
import io.reactivex.rxjava3.core.Observable
import java.util.Date

/**
 * Emits each saved NotificationEventEntity. Only in-progress events carry index count, total count
 * and percentage; started and finished events leave those three fields null.
 */
class SaveNotificationsProgressUseCase(
        internal val authenticationReduxProvider: AuthenticationReduxProvider,
        private val crypto: Crypto,
        private val dateManager: DateManager,
        private val mediaReduxProvider: MediaReduxProvider,
        private val notificationEventDaoProvider: NotificationEventDaoProvider,
        private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<NotificationEventEntity>() {

    // region References ----------------------------------------------------------------------------------------------

    private val Observable<Unit>.watchDownloadProgress: Observable<DownloadProgress>
        get() = switchMap { mediaReduxProvider.watchFilteredDownloadProgress.takeWhile { authenticationReduxProvider.isAuthenticated } }

    /**
     * Each update gets its own random id from crypto.uuid(), so repeated updates for the same
     * download never share an id.
     */
    private val Observable<DownloadProgress>.buildNotificationEventEntity: Observable<NotificationEventEntity>
        get() = map { downloadProgress ->
            val notificationId = crypto.uuid()
            // The date and content version are read once per update at mapping time. Two updates
            // of one download can therefore carry different versions if the stored version changes
            // between them.
            val eventDate = dateManager.getCurrentDate()
            val contentVersion = versionsDaoProvider.getContentVersionOrDefault
            // 0 % marks the start of a download, 100 % its end; anything else is reported with its progress
            when (downloadProgress.generalProgressPercentage) {
                // Matching uses exact Double equality. An update at 99.9 falls to the in-progress
                // branch, and only exactly 0.0 or exactly 100.0 selects the start or finish event.
                0.0 -> createNotificationEventEntity(notificationId, NotificationEvent.DownloadStarted, eventDate, contentVersion)
                100.0 -> createNotificationEventEntity(notificationId, NotificationEvent.DownloadFinished, eventDate, contentVersion)
                else -> createNotificationEventEntity(notificationId, NotificationEvent.DownloadInProgress, eventDate, contentVersion, downloadProgress)
            }
        }

    /**
     * switchMap means that when a new entity arrives before the previous insert stream emits, that
     * stream is unsubscribed. The earlier entity is then never re-emitted downstream.
     */
    private val Observable<NotificationEventEntity>.saveDownloadNotification: Observable<NotificationEventEntity>
        get() = switchMap { notificationEventEntity ->
            notificationEventDaoProvider.insertNotification(notificationEventEntity).map { notificationEventEntity }
        }

    // region Getters -------------------------------------------------------------------------------------------------

    override val pipeline: Observable<NotificationEventEntity>
        get() = authenticationReduxProvider.watchIsAuthenticated
                .watchDownloadProgress
                .buildNotificationEventEntity
                .saveDownloadNotification

    // region Helpers -------------------------------------------------------------------------------------------------

    private fun createNotificationEventEntity(
            id: String,
            event: NotificationEvent,
            date: Date,
            contentVersion: String,
            downloadProgress: DownloadProgress? = null
    ) = NotificationEventEntity(
            id,
            event,
            date,
            contentVersion,
            downloadProgress?.indexCount,
            downloadProgress?.totalCount,
            downloadProgress?.generalProgressPercentage
    )

}
