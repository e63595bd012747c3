/*
 * Exposes the store's network reachability as streams and as a current value, and dispatches
 * network actions. watchReachability subscribes on the computation thread, drops consecutive
 * repeats and unwraps the optional value through filterOptionalNotNull, while
 * watchInternetReachability maps it to the internet flag.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.model.dto.NetworkReachability
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.NetworkAction
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultNetworkReduxProvider(private val appStore: AppStore) : NetworkReduxProvider {

  override val watchReachability = appStore
      .observe { it.networkState.reachability }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .filterOptionalNotNull()
      .replayAutoConnect()

  override val watchInternetReachability = watchReachability
      .map { it.isInternetReachable }
      .distinctUntilChanged()

  /**
   * Falls back to NetworkReachability(false, false) when the store holds no value, so callers
   * never receive null.
   */
  override val reachability: NetworkReachability get() {
    return appStore.state.networkState.reachability.value ?: NetworkReachability(false, false)
  }

  override fun forceReconnection() {
    appStore.dispatch(NetworkAction.ForceReconnection)
  }

  override fun updateReachabilityState(reachability: NetworkReachability) {
    appStore.dispatch(NetworkAction.UpdateNetworkReachability(reachability))
  }

}
