/*
 * Device power states, with Unknown serving as DeviceState's default.
 */
package co.belsano.lighthouse.shared.redux.states

enum class DeviceStatus {
    Unknown,
    TurnedOn,
    TurnedOff
}
