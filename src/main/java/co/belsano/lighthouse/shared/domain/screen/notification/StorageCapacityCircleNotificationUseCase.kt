package co.belsano.lighthouse.shared.domain.screen.notification

import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider

import io.reactivex.rxjava3.core.Observable

/**
 * Shows the low-storage circle while the free storage is below the threshold, and clears it when
 * there is room again.
 */
class StorageCapacityCircleNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val storageRepository: StorageRepository,
    private val screenReduxProvider: ScreenReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider
) : UseCase<Boolean>() {

    override val pipeline: Observable<Boolean> get() = authenticationReduxProvider.watchIsAuthenticated
        .getWatchStorageUsage()
        .getInformAppState()

    /**
     * The storage is checked periodically; only changes between low and enough space go on.
     */
    private fun Observable<Unit>.getWatchStorageUsage(): Observable<Boolean> = switchMap {
        storageRepository.monitorStorageUsage()
            .distinctUntilChanged()
            .takeWhile { authenticationReduxProvider.isAuthenticated }
    }

    private fun Observable<Boolean>.getInformAppState(): Observable<Boolean> = doOnNext { isStorageLow ->
        if (!isStorageLow) {
            screenReduxProvider.restoreAlmostFullCapacity()
        } else if (settingsDaoProvider.getShowNotifications) {
            screenReduxProvider.lowStorageSpaceNotification()
        }
    }
}
