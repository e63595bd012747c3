/*
 * Declares screen state as Boolean streams for power, unlock, screen-off tasks, internet, server
 * and storage status, their notifications, and an Int rotation angle, plus a ScreenState snapshot.
 * Commands come in pairs that set a condition and restore it, such as internetConnectionLost and
 * restoreInternetConnectionStatus.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.ScreenState

import io.reactivex.rxjava3.core.Observable

interface ScreenReduxProvider {
    val watchScreenUnlocked: Observable<Boolean>
    val watchIfScreenOn: Observable<Boolean>
    val watchIfScreenOff: Observable<Boolean>
    val watchIfThereAreNoScreenOffByTask: Observable<Boolean>
    val watchInternetConnectionStatus: Observable<Boolean>
    val watchStorageSpaceStatus: Observable<Boolean>
    val watchNoInternetNotification: Observable<Boolean>
    val watchStorageSpaceNotification: Observable<Boolean>
    val watchNoServerNotification: Observable<Boolean>
    val watchIsNotificationScreenRequested: Observable<Boolean>
    val watchHardwareRotationAngle: Observable<Int>
    val watchServerConnectionStatus: Observable<Boolean>
    val getScreenState: ScreenState

    fun turnScreenOn()

    /**
     * Takes a Boolean argument, while turnScreenOn takes none.
     */
    fun turnScreenOff(turnScreenOff: Boolean)

    fun noInternetConnection()

    fun lowStorageSpaceNotification()

    fun noServerConnection()

    fun internetConnectionLost()

    fun restoreInternetConnectionStatus()

    fun isScreenStatusUnknown(): Boolean

    fun findDevice()

    fun almostFullCapacity()

    fun restoreAlmostFullCapacity()

    /**
     * This call and restoreScreenOrientationToInitial take an Int rotation, the same type that
     * watchHardwareRotationAngle emits.
     */
    fun changeOrientation(rotation: Int)

    fun serverConnectionLost()

    fun restoreServerConnectionStatus()

    fun restoreScreenOrientationToInitial(rotation: Int)
}
