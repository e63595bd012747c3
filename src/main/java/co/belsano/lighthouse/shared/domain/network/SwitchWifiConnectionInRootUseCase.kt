/*
 * Resets the wifi through root while the internet stays unreachable. Each authentication emission
 * starts watching reachability, gated on authentication and root; each change that passes starts a
 * timer in minutes, and each tick calls resetWifi.
 */
package co.belsano.lighthouse.shared.domain.network

import co.belsano.lighthouse.shared.device.RootRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import co.belsano.lighthouse.util.filterFalse
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Switch the wifi connection automatically in Root
 */
class SwitchWifiConnectionInRootUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val networkReduxProvider: NetworkReduxProvider,
    private val systemRepository: SystemRepository,
    private val rootRepository: RootRepository,
) : UseCase<Unit>() {

    /**
     * Order matters: only timer ticks reach the reset.
     */
    override val pipeline: Observable<Unit> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .let(this::getWatchNetworkReachable)
            .let(this::getLoop)
            .let(this::getSwitchWifiConnection)

    private fun getWatchNetworkReachable(upstream: Observable<Unit>): Observable<Unit> =
        upstream.switchMap {
            // switchMap drops the earlier subscription on each upstream emission; takeWhile ends
            // this stream once the user is unauthenticated or the device is not rooted.
            networkReduxProvider
                .watchInternetReachability
                .filterFalse()
                .takeWhile { authenticationReduxProvider.isAuthenticated && systemRepository.isRooted() }
        }

    private fun getLoop(upstream: Observable<Unit>): Observable<Unit> =
        upstream.switchMap {
            // A new upstream emission restarts the timer and its initial delay; takeWhile ends it
            // on the first tick where internet reads reachable.
            Observable.interval(
                Constants.WifiRetriggerTime.WIFI_RETRIGGER_INITIAL_DELAY,
                Constants.WifiRetriggerTime.WIFI_RETRIGGER_DURATION,
                TimeUnit.MINUTES
            )
                .takeWhile { !networkReduxProvider.reachability.isInternetReachable }
                .toUnit()
        }

    /**
     * Side effect only; the unit value passes through.
     */
    private fun getSwitchWifiConnection(upstream: Observable<Unit>): Observable<Unit> =
        upstream.doOnNext { rootRepository.resetWifi() }
}
