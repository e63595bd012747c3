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
            val initialTime = privatePreferencesProvider.getNetworkUnreachabilityTime()
            // Read before reset, so each reachability change starts the stored counter from zero
            // while this run keeps the earlier value.
            privatePreferencesProvider.resetNetworkUnreachabilityTime()

            if (isReachable) {
                // Reachable maps to saveReconnectionIsNotRequired downstream.
                Observable.just(false)
            } else {
                // Ticks every minute on the io scheduler. Both checks use the captured
                // initialTime, and distinctUntilChanged passes at most one value per run.
                Observable.interval(1, TimeUnit.MINUTES, Schedulers.io())
                    .takeWhile { initialTime <= 7200L }
                    .doOnNext { privatePreferencesProvider.increaseNetworkUnreachabilityTime() }
                    .map { initialTime >= 7200L }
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
