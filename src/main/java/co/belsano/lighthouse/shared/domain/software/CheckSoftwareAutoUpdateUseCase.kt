/*
 * Runs a software check with auto-download on a daily-style timer, but only while the user is
 * authenticated and the auto-update setting is on. Each authentication emission switches to the
 * shouldAutoUpdate setting stream. Each value passed on from that stream restarts a timer aimed at
 * a configured hour and minute. Each tick of that timer calls checkSoftwareWithAutoDownload.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class CheckSoftwareAutoUpdateUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val systemRepository: SystemRepository,
    private val dateManager: DateManager
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider
            .watchIsAuthenticated
            .isAutoUpdateSupported()
            .getIntervalTrigger()
            .getCheckSoftware()

    private fun Observable<Unit>.isAutoUpdateSupported(): Observable<Unit> {
        // takeWhile sits outside switchMap, so the first value seen while isAutoUpdateSupported()
        // is false completes the whole pipeline for good; later authentication emissions no longer
        // restart it.
        return this
            .switchMap {
                return@switchMap settingsDaoProvider
                    .shouldAutoUpdate
                    .filterTrue()
            }
            .takeWhile { systemRepository.isAutoUpdateSupported() }
    }

    private fun Observable<Unit>.getIntervalTrigger(): Observable<Unit> {
        return this
            .switchMap {
                // The first tick waits timeDiffUntil the configured hour and minute, read as
                // milliseconds, and later ticks repeat every DEFAULT_AUTO_UPDATE_INTERVAL_IN_DAYS
                // days (1 day gives 86,400,000 ms). The takeWhile is checked on each tick: one
                // tick with the user logged out or getAutoUpdate false ends only this timer and
                // triggers no check.
                Observable
                    .interval(
                        dateManager.timeDiffUntil(
                            hour = Constants.Software.DEFAULT_AUTO_UPDATE_HOUR,
                            minute = Constants.Software.DEFAULT_AUTO_UPDATE_MINUTE
                        ),
                        TimeUnit.DAYS.toMillis(Constants.Software.DEFAULT_AUTO_UPDATE_INTERVAL_IN_DAYS),
                        TimeUnit.MILLISECONDS
                    )
                    .subscribeOnComputationThread()
                    .toUnit()
                    .takeWhile { authenticationReduxProvider.isAuthenticated && settingsDaoProvider.getAutoUpdate }
            }
    }

    private fun Observable<Unit>.getCheckSoftware(): Observable<Unit> {
        return this
            .doOnNext { softwareReduxProvider.checkSoftwareWithAutoDownload() }
    }
}
