/*
 * Serializable closed set of information cases: no channel, or a named channel lacking any items
 * or active ones.
 */
package co.belsano.lighthouse.shared.redux.states

import java.io.Serializable

sealed class InformationType : Serializable {

    data object NoChannel : InformationType()

    data class ChannelWithoutItems(
        val channelName: String
    ) : InformationType()

    data class ChannelWithoutActiveItems(
        val channelName: String
    ) : InformationType()
}
