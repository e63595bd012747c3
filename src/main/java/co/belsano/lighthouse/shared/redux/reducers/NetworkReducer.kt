/*
 * Tracks network reachability and a reconnection-request flag, and only NetworkAction changes
 * either. ForceReconnection raises the flag and ClearReconnectionRequest lowers it, so a request
 * stays set until it is explicitly cleared.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.NetworkAction
import co.belsano.lighthouse.shared.redux.states.NetworkState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.optional

val networkReducer: (NetworkState, Action) -> NetworkState = { state, action ->
  when (action) {
    is NetworkAction -> handle(action, state)
    else -> state
  }
}

internal fun handle(action: NetworkAction, state: NetworkState): NetworkState = when (action) {
  is NetworkAction.UpdateNetworkReachability -> state.copy(action.reachability.optional)
  is NetworkAction.ForceReconnection -> state.copy(shouldForceReconnection = true.optional)
  // Setting the flag back to false marks the reconnection request as handled.
  NetworkAction.ClearReconnectionRequest -> state.copy(shouldForceReconnection = false.optional)
}
