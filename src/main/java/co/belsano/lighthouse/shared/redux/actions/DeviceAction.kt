/*
 * One sealed Action subtype, carrying a DeviceStatus value as its only payload.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.DeviceStatus
import co.belsano.lighthouse.util.Action

sealed class DeviceAction : Action {
    data class UpdateDeviceStatus(val deviceStatus: DeviceStatus) : DeviceAction()
}
