package co.belsano.lighthouse.shared.domain.network

import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class NetworkReconnectionUseCase(
    private val networkReduxProvider: NetworkReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val dateManager: DateManager
) : UseCase<Unit>() {

    /**
     * The hour check runs after the timer, so the immediate first emission is also limited to the
     * allowed hours.
     */
    override val pipeline: Observable<Unit> get() = getReconnectionRequired()
            .requestEveryHour()
            .validateAllowedTimeRange()
            .informAppState()

    /**
     * Only true values start a reconnection cycle.
     */
    private fun getReconnectionRequired(): Observable<Unit> = privatePreferencesProvider.getReconnectionRequired()
            .filterTrue()

    // Emits once right away, then hourly while a reconnection is still required within the allowed hours
    private fun Observable<Unit>.requestEveryHour(): Observable<Unit> = switchMap {
        // switchMap restarts the hourly timer whenever the preference emits true again. The
        // takeWhile ends this cycle once reconnection is no longer required.
        Observable.merge(
            Observable.just(Unit),
            Observable.interval(1, TimeUnit.HOURS)
                    .takeWhile { privatePreferencesProvider.isReconnectionRequired() }
                    .toUnit()
        )
            .takeWhile { privatePreferencesProvider.isReconnectionRequired() }
    }

    /**
     * Drops triggers outside the 10 to 17 window, both the immediate one and the hourly timer
     * ticks.
     */
    private fun Observable<Unit>.validateAllowedTimeRange(): Observable<Unit> = filter {
        dateManager.isCurrentTimeBetween(
            Constants.NetworkReconnection.DEFAULT_LOWER_LIMIT_IN_DAY_HOUR,
            Constants.NetworkReconnection.DEFAULT_UPPER_LIMIT_IN_DAY_HOUR
        )
    }.toUnit()

    private fun Observable<Unit>.informAppState(): Observable<Unit> = doOnNext {
        networkReduxProvider.forceReconnection()
    }
}
