/*
 * Three screen states; ScreenState starts at Unknown by default.
 */
package co.belsano.lighthouse.shared.redux.states

enum class ScreenStatus {
    Unknown,
    On,
    Off
}
