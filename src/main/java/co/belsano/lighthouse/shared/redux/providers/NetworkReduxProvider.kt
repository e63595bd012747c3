/*
 * Declares network reachability as a NetworkReachability stream and current value, and a separate
 * Boolean internet stream. It also declares an update call for a new reachability value and a
 * forced reconnection request.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.model.dto.NetworkReachability

import io.reactivex.rxjava3.core.Observable

interface NetworkReduxProvider {
    val watchReachability: Observable<NetworkReachability>
    val watchInternetReachability: Observable<Boolean>
    val reachability: NetworkReachability

    fun updateReachabilityState(reachability: NetworkReachability)

    fun forceReconnection()
}
