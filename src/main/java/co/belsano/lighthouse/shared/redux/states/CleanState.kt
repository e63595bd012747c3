/*
 * Wraps the cleaning status, which starts at Cleansed rather than CleanRequested.
 */
package co.belsano.lighthouse.shared.redux.states

data class CleanState(
    val status: CleaningStatus = CleaningStatus.Cleansed
)
