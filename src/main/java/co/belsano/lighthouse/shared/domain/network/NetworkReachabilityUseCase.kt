/*
 * Builds a reachability stream from the connectivity repository's status, drops consecutive
 * repeats, and records each remaining status in the network redux state before passing it on. The
 * pipeline getter builds a new chain on every read, so nothing runs until it is subscribed.
 */
package co.belsano.lighthouse.shared.domain.network

import co.belsano.lighthouse.model.dto.NetworkReachability
import co.belsano.lighthouse.shared.device.ConnectivityRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class NetworkReachabilityUseCase(
    private val connectivityRepository: ConnectivityRepository,
    private val networkReduxProvider: NetworkReduxProvider
) : UseCase<NetworkReachability>() {

    override val pipeline: Observable<NetworkReachability> get() = getWatchReachability()
            .informAppState()

    /**
     * distinctUntilChanged compares by equals, so two equal statuses in a row reach the redux
     * provider only once.
     */
    private fun getWatchReachability(): Observable<NetworkReachability> = connectivityRepository.getReachabilityStatus()
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    private fun Observable<NetworkReachability>.informAppState(): Observable<NetworkReachability> = doOnNext { status ->
        networkReduxProvider.updateReachabilityState(status)
    }
}
