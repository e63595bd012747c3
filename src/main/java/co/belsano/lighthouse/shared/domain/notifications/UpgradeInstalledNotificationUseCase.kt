/*
 * Records an upgrade-installed notification when a device launch after an upgrade finds the
 * installed app at the server's latest version. Authentication emissions restart a watch on the
 * device turning on. That watch runs only while the system reports rooted and the preferences flag
 * an upgrade as installing. Each launch fetches the latest version, and a match becomes an
 * UpgradeInstalled entity built by the notification repository. After that entity's insert emits,
 * the completed upgrade is saved to preferences.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.network.SoftwareUrlResponse
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.DeviceProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class UpgradeInstalledNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val deviceProvider: DeviceProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val apiProvider: ApiProvider,
    private val systemRepository: SystemRepository,
    private val notificationRepository: NotificationRepository,
    private val notificationEventDaoProvider: NotificationEventDaoProvider
) : UseCase<Unit>(), ErrorHandler {

    override val pipeline: Observable<Unit> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .getWatchAppLaunch()
            .getRequestSoftware()
            .isTheSameVersion()
            .getBuildNotificationEventEntity()
            .getSaveNotificationEventEntity()

    private fun Observable<Unit>.getWatchAppLaunch(): Observable<Unit> =
        switchMap {
            // takeWhile checks both conditions on each turned-on emission and completes the watch
            // at the first one where either is false. A later authentication emission starts the
            // watch again.
            deviceProvider.watchIsTurnedOn
                .filterTrue()
                .takeWhile { systemRepository.isRooted() && privatePreferencesProvider.isUpgradeInstalling() }
        }

    /**
     * switchMapSingle disposes an unfinished request when the device turns on again, so only the
     * newest response continues.
     */
    private fun Observable<Unit>.getRequestSoftware(): Observable<SoftwareUrlResponse> =
        switchMapSingle { apiProvider.getLastSoftwareVersion().ignoreError() }

    /**
     * distinctUntilChanged before filterTrue lets only a change to a match through. Comparisons
     * false, true, true emit one event, and another event needs a false in between.
     */
    private fun Observable<SoftwareUrlResponse>.isTheSameVersion(): Observable<NotificationEvent> =
        map { it.code == systemRepository.getAppVersion().code }
            .distinctUntilChanged()
            .filterTrue()
            .map { NotificationEvent.UpgradeInstalled }

    /**
     * firmwareVersion stores the version name here, not a platform and code key.
     */
    private fun Observable<NotificationEvent>.getBuildNotificationEventEntity(): Observable<NotificationEventEntity> =
        map { notificationEvent ->
            notificationRepository.buildNotificationEventEntity(
                notificationEvent = notificationEvent,
                firmwareVersion = systemRepository.getAppVersion().name
            )
        }.distinctUntilChanged()

    /**
     * saveCompletedUpgrade runs once for each value the insert emits, so an insert that emits
     * nothing leaves the preference untouched.
     */
    private fun Observable<NotificationEventEntity>.getSaveNotificationEventEntity() =
        switchMap { notificationEventDaoProvider.insertNotification(it) }
            .doOnNext { privatePreferencesProvider.saveCompletedUpgrade() }
}
