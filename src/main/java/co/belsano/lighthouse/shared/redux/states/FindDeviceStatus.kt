/*
 * Two-state flag: a find-device request is either idle or requested.
 */
package co.belsano.lighthouse.shared.redux.states

enum class FindDeviceStatus {
    Idle,
    Requested,
}
