/*
 * Wraps the device power status, which starts as Unknown.
 */
package co.belsano.lighthouse.shared.redux.states

data class DeviceState(
    val status: DeviceStatus = DeviceStatus.Unknown
)
