/*
 * Supplies the notification dialog's streams and actions. Device info is rebuilt from the
 * repository whenever the settings change, and the connection and storage flags are read from the
 * screen store. validateDeviceStatus turns a presentable into lost-connection or low-storage
 * actions on that store, and the hide methods dispatch the matching restore actions. The timers
 * provide a fixed delay and a per-second alert countdown. Every property is a getter, so each read
 * builds a new stream.
 */
package co.belsano.lighthouse.player.notification

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.device.InfoDeviceRepository
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider
import co.belsano.lighthouse.util.filterFalse
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class NotificationDialogViewModel(
        private val infoDeviceRepository: InfoDeviceRepository,
        private val settingsDaoProvider: SettingsDaoProvider,
        private val screenReduxProvider: ScreenReduxProvider,
        private val networkReduxProvider: NetworkReduxProvider) : ViewModel() {

    companion object {
        const val INFO_DEVICE_DURATION: Long = 30
        /**
         * Start of the alert countdown in seconds; counterDownString takes 41 values, so its final
         * "0" arrives about 41 seconds after subscription.
         */
        const val ALERT_NOTIFICATION_DURATION: Long = 40
    }

    /**
     * Each distinct settings value triggers a fresh repository read, so the presentable follows
     * settings changes, not repository changes.
     */
    val infoDevice: Observable<InfoDevicePresentable> get() = settingsDaoProvider.watchSettings.subscribeOnComputationThread()
            .distinctUntilChanged()
            .map {
                val infoDevice = infoDeviceRepository.getInfoDevice()
                // Live reachability replaces the stored server flag only when the settings carry a
                // name; otherwise the repository's value stays.
                if (it.name != null)
                    infoDevice.statusLastConnectionServer = networkReduxProvider.reachability.isServerReachable
                infoDevice.toInfoDevicePresentable(deviceName = it.name)
            }

    val shouldHideNotificationFragment: Observable<Unit>
        get() = screenReduxProvider.watchIsNotificationScreenRequested
                .filterFalse()

    val watchServerConnectionStatus: Observable<Boolean>
        get() = screenReduxProvider.watchServerConnectionStatus

    val watchInternetConnectionStatus: Observable<Boolean>
        get() = screenReduxProvider.watchInternetConnectionStatus

    val watchStorageSpaceStatus: Observable<Boolean>
        get() = screenReduxProvider.watchStorageSpaceStatus

    /**
     * Emits a single Unit after 30 seconds, then completes.
     */
    val counterDown: Observable<Unit> get() = Observable.timer(INFO_DEVICE_DURATION, TimeUnit.SECONDS).toUnit()

    /**
     * Each failed check dispatches its own action, so several can fire, and the callback runs
     * afterwards in every case. Example: statusLastConnection false, server true and storage at or
     * above the threshold dispatch only internetConnectionLost.
     */
    fun validateDeviceStatus(infoDevice: InfoDevicePresentable, callback: () -> Unit) {
        val noInternetNotification = !infoDevice.statusLastConnection
        val noServerNotification = !infoDevice.statusLastConnectionServer
        val noEnoughSpace = infoDevice.percentageStorageAvailable < Constants.InfoDevice.STORAGE_THRESHOLD_IN_PERCENT
        if (noInternetNotification) screenReduxProvider.internetConnectionLost()
        if (noServerNotification) screenReduxProvider.serverConnectionLost()
        if (noEnoughSpace) screenReduxProvider.almostFullCapacity()
        callback.invoke()
    }

    // Emits the remaining seconds, counting down from ALERT_NOTIFICATION_DURATION to 0
    val counterDownString: Observable<String>
        get() = Observable.interval(1, TimeUnit.SECONDS)
                .map { ALERT_NOTIFICATION_DURATION - it }
                .take(ALERT_NOTIFICATION_DURATION + 1)
                .map { it.toString() }
                .concatWith(Completable.complete().toObservable())

    fun hideServerNotification() = screenReduxProvider.restoreServerConnectionStatus()

    fun hideNoInternetNotification() = screenReduxProvider.restoreInternetConnectionStatus()

    fun hideNotEnoughSpaceNotification() = screenReduxProvider.restoreAlmostFullCapacity()
}
