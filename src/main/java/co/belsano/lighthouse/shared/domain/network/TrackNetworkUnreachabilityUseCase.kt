package co.belsano.lighthouse.shared.domain.network

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Track the network reachability and inform if the reconnection is required.
 */
class TrackNetworkUnreachabilityUseCase(
    private val networkReduxProvider: NetworkReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
) : UseCase<Boolean>() {

    override val pipeline: Observable<Boolean> get() = networkReduxProvider
        .watchInternetReachability
        .let(this::getTrack)
        .let(this::getInformReconnectionState)

    private fun getTrack(upstream: Observable<Boolean>): Observable<Boolean> =
        upstream.switchMap { isReachable ->
            // Each reachability change starts the stored counter from zero.
            privatePreferencesProvider.resetNetworkUnreachabilityTime()

            if (isReachable) {
                // Reachable maps to saveReconnectionIsNotRequired downstream.
                Observable.just(false)
            } else {
                // Ticks every minute on the io scheduler. Both checks read the stored counter,
                // and distinctUntilChanged passes false once, then true once the counter reaches
                // the limit.
                Observable.interval(1, TimeUnit.MINUTES, Schedulers.io())
                    .takeWhile { privatePreferencesProvider.getNetworkUnreachabilityTime() <= 7200L }
                    .doOnNext { privatePreferencesProvider.increaseNetworkUnreachabilityTime() }
                    .map { privatePreferencesProvider.getNetworkUnreachabilityTime() >= 7200L }
                    .distinctUntilChanged()
            }
        }

    private fun getInformReconnectionState(upstream: Observable<Boolean>): Observable<Boolean> =
        upstream.doOnNext {
            if (it) {
                privatePreferencesProvider.saveIsReconnectionRequired()
            } else {
                privatePreferencesProvider.saveReconnectionIsNotRequired()
            }
        }
}
