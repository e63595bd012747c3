/*
 * Tracks two independent saving statuses, for content and scheduled content, both starting
 * Pending.
 */
package co.belsano.lighthouse.shared.redux.states

data class ContentPlaylistState(
    val contentSavingStatus: SavingStatus = SavingStatus.Pending,
    val scheduleContentSavingStatus: SavingStatus = SavingStatus.Pending
)
