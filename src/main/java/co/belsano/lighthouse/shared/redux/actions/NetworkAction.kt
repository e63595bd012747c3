/*
 * Network actions: one data class carries a reachability value, and two singleton objects signal a
 * reconnection request and its clearing.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.model.dto.NetworkReachability
import co.belsano.lighthouse.util.Action

internal sealed class NetworkAction : Action {
    data class UpdateNetworkReachability(val reachability: NetworkReachability) : NetworkAction()

    object ForceReconnection : NetworkAction()

    object ClearReconnectionRequest : NetworkAction()
}
