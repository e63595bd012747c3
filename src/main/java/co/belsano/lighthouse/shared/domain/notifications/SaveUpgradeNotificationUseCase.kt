/*
 * Turns software download status changes into saved upgrade notification records. Each emission of
 * the authentication stream resubscribes to the software status and version stream. Three statuses
 * become notification events keyed by platform and version, and consecutive duplicates are
 * dropped. Each remaining event becomes an entity with its own id and date, which is inserted
 * through the DAO provider. The chain is built anew each time pipeline is read.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.shared.redux.states.SoftwareStatus
import co.belsano.lighthouse.shared.util.Crypto
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

class SaveUpgradeNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val systemRepository: SystemRepository,
    private val crypto: Crypto,
    private val dateManager: DateManager,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>() {

    /**
     * The duplicate filter sits after the switch, so it keeps its last value across authentication
     * emissions: a status and version pair that reappears after a new authentication emission is
     * not saved again.
     */
    override val pipeline: Observable<Unit> get() = authenticationReduxProvider.watchIsAuthenticated
        .getWatchSoftwareState()
        .getBuildNotificationEventEntity()
        .getSaveNotificationEventEntity()

    private fun Observable<Unit>.getWatchSoftwareState(): Observable<Pair<String, NotificationEvent>> =
        switchMap { softwareReduxProvider.watchSoftwareStatusAndUrl }
            .filterOptionalNotNull { (versionCode, softwareStatus) ->
                val notificationEvent = when (softwareStatus) {
                    // Only these three statuses produce an event. Every other status makes the
                    // lambda return null.
                    SoftwareStatus.StartDownload -> NotificationEvent.UpgradeDownloading
                    SoftwareStatus.NewSoftwareDownloaded -> NotificationEvent.UpgradeInstalling
                    SoftwareStatus.FailedDownload -> NotificationEvent.UpgradeError
                    else -> null
                }
                // The key joins platform and version code with a bar, so platform "x" with code 42
                // gives "x|42". The same status for a different version therefore does not count
                // as a repeat.
                notificationEvent
                    ?.let { event ->
                        Pair(
                            first = "${systemRepository.getPlatform()}|${versionCode}",
                            second = event
                        )
                    }
            }

    /**
     * Repeated events are dropped before building, and every entity gets a fresh id and the
     * current date.
     */
    private fun Observable<Pair<String, NotificationEvent>>.getBuildNotificationEventEntity() =
        distinctUntilChanged().map { (versionCode, notificationEvent) ->
            NotificationEventEntity(
                id = crypto.uuid(),
                event = notificationEvent,
                date = dateManager.getCurrentDate(),
                firmwareVersion = versionCode
            )
        }

    /**
     * switchMap disposes the previous insert when a newer entity arrives, so only the latest
     * insert's results are emitted.
     */
    private fun Observable<NotificationEventEntity>.getSaveNotificationEventEntity() =
        switchMap { notificationEventDaoProvider.insertNotification(it) }
}
