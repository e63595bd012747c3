/*
 * Restarts the device every day at a stored time while the session is authenticated and the device
 * is rooted. Each authentication emission switches to the stored restart time. Each time switches
 * to a daily timer whose first tick waits until that time. Each tick saves a local-restarting flag
 * and then asks the root repository to restart. Because switchMap drops the previous inner stream,
 * a newer time replaces the timer that was already running.
 */
package co.belsano.lighthouse.shared.domain.restart

import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.device.RootRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Schedules the device to restart automatically every day at the configured auto-restart time.
 */
class ScheduleAutoRestartUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val dateManager: DateManager,
    private val systemRepository: SystemRepository,
    private val rootRepository: RootRepository
) : UseCase<Unit>() {

    /**
     * The steps must chain in this order because each extension consumes the output type of the
     * one before: Unit, then Time, then Unit.
     */
    override val pipeline: Observable<Unit> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .getWatchAutoRestart()
            .getIntervalTrigger()
            .getAutoRestart()

    /**
     * Returns a pipeline waiting for an auto-restart time to be available.
     */
    private fun Observable<Unit>.getWatchAutoRestart(): Observable<Time> =
        switchMap {
            // takeWhile completes this inner stream at the first time emitted while not
            // authenticated or not rooted. That time is not passed on, so no timer starts for it.
            settingsDaoProvider.getAutoRestartTime
                .takeWhile { authenticationReduxProvider.isAuthenticated && systemRepository.isRooted() }
        }

    /**
     * Returns a pipeline emitting due to fired intervals.
     */
    private fun Observable<Time>.getIntervalTrigger(): Observable<Unit> =
        switchMap { restartTime ->
            Observable.interval(
                restartTime.getDifferenceToRestartTime(),
                ONE_DAY_IN_MILLISECONDS,
                TimeUnit.MILLISECONDS
            )
                .subscribeOnComputationThread()
                .toUnit()
                .takeWhile { authenticationReduxProvider.isAuthenticated && settingsDaoProvider.getAutoRestart }
                .doOnNext { privatePreferencesProvider.saveLocalRestarting(true) }
        }

    /**
     * Finalizes the pipeline restarting the device.
     */
    private fun Observable<Unit>.getAutoRestart(): Observable<Unit> =
        doOnNext {
            // This runs only after saveLocalRestarting(true), so the flag is stored before the
            // restart is requested. A tick stopped by the auto-restart setting check reaches
            // neither step.
            rootRepository.restartPlayer()
        }

    /**
     * This value becomes the interval's initial delay in milliseconds, computed by dateManager
     * from the time's hour, minute and second.
     */
    private fun Time.getDifferenceToRestartTime(): Long =
        dateManager.timeDiffUntil(
            hour = hour,
            minute = minute,
            second = second
        )

    /**
     * For example, 24 × 60 × 60 × 1000 = 86,400,000 ms, which is the gap between ticks after the
     * first delayed one.
     */
    private companion object {
        /**
         * How many milliseconds are inside a 24h day.
         */
        const val ONE_DAY_IN_MILLISECONDS: Long = 24L * 60 * 60 * 1000
    }
}
