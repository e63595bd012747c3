/*
 * Closed, Serializable set of channel conditions, so a when expression over it can be exhaustive.
 */
package co.belsano.lighthouse.shared.redux.states

import java.io.Serializable

sealed class ChannelStatus : Serializable {

    object NoChannel : ChannelStatus()
    object Downloading : ChannelStatus()
    /**
     * Only the two without-items cases carry the channel name.
     */
    data class ChannelWithoutItems(val channelName: String) : ChannelStatus()
    data class ChannelWithoutActiveItems(val channelName: String) : ChannelStatus()
    object Ready : ChannelStatus()
}
