/*
 * Sealed set of five saving states; only SavingPlayListCompleted carries data, a ChannelStatus, so
 * exhaustive when-branches are possible.
 */
package co.belsano.lighthouse.shared.redux.states

sealed class SavingStatus {
    data object RequestingInProgress : SavingStatus()
    data object SavingDataCompleted : SavingStatus()
    data class SavingPlayListCompleted(val channelStatus: ChannelStatus) :
        SavingStatus()
    data object Pending : SavingStatus()
    data object DeletionInProgress : SavingStatus()
}
