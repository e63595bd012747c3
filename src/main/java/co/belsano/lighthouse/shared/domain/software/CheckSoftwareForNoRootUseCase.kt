/*
 * Runs a daily software check with auto-download for retail screens. Each authentication emission
 * is dropped unless isRetailScreen() holds at that moment. A kept emission replaces any running
 * timer with one aimed at the configured check hour and minute. Each tick calls
 * checkSoftwareWithAutoDownload, and the timer stops on the first tick where the user is logged
 * out or isAllowToSkip() is false.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class CheckSoftwareForNoRootUseCase constructor(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val dateManager: DateManager,
    private val privatePreferencesProvider: PrivatePreferencesProvider
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider
            .watchIsAuthenticated
            .isRetailScreen()
            .getIntervalTrigger()
            .getCheckSoftware()

    private fun Observable<Unit>.isRetailScreen(): Observable<Unit> {
        return this
            .filter { privatePreferencesProvider.isRetailScreen() }
    }

    private fun Observable<Unit>.getIntervalTrigger(): Observable<Unit> {
        return this
            .switchMap {
                // The initial delay is recomputed from the current time on every switch. The
                // period is TimeUnit.DAYS.toMillis(1) = 86,400,000 ms, so a check runs at most
                // once per day per timer. The first tick failing takeWhile completes the timer
                // without a check, and only a new authentication emission restarts it.
                Observable
                    .interval(
                        dateManager.timeDiffUntil(
                            hour = Constants.Software.DEFAULT_CHECK_SOFTWARE_HOUR,
                            minute = Constants.Software.DEFAULT_CHECK_SOFTWARE_MINUTE
                        ),
                        TimeUnit.DAYS.toMillis(1),
                        TimeUnit.MILLISECONDS
                    )
                    .subscribeOnComputationThread()
                    .toUnit()
                    .takeWhile { authenticationReduxProvider.isAuthenticated && privatePreferencesProvider.isAllowToSkip() }
            }
    }

    private fun Observable<Unit>.getCheckSoftware(): Observable<Unit> {
        return this
            .doOnNext { softwareReduxProvider.checkSoftwareWithAutoDownload() }
    }
}
