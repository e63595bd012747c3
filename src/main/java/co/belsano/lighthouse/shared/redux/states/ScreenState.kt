/*
 * Immutable screen state whose defaults give Unknown status, no rotation angle,
 * FindDeviceStatus.Idle and every Boolean false.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class ScreenState(
    val status: ScreenStatus = ScreenStatus.Unknown,
    val hardwareRotationAngle: Optional<Int> = optionalNull,
    val screenOffByTask: Boolean = false,
    val findDeviceStatus: FindDeviceStatus = FindDeviceStatus.Idle,
    val locked: Boolean = false,
    val serverConnectionStatus: Boolean = false,
    val internetStatus: Boolean = false,
    val storageSpaceStatus: Boolean = false,
    val serverConnectionNotification: Boolean = false,
    val noInternetNotification: Boolean = false,
    val storageSpaceNotification: Boolean = false
) {
    /**
     * True when any of the three status flags is set; the three notification flags are ignored, so
     * defaults give false.
     */
    fun isNotificationScreenRequested(): Boolean =
        serverConnectionStatus || internetStatus || storageSpaceStatus
}
