/*
 * Two cleaning states: a clean is requested, or Cleansed.
 */
package co.belsano.lighthouse.shared.redux.states

enum class CleaningStatus {
    CleanRequested,
    Cleansed
}
