/*
 * Requests a device clean at a configured time of day and again every 24 hours. Each
 * authentication emission re-subscribes to the stored content removal time. Each time value starts
 * a fresh timer whose first delay is the gap until that time, and every tick calls requestClean.
 * Ticks stop once the authenticated flag reads false.
 */
package co.belsano.lighthouse.shared.domain.clean

import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.CleanReduxProvider
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class RequestCleanDeviceUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val cleanReduxProvider: CleanReduxProvider,
    private val dateManager: DateManager
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = getReadCleaningTimeFromSettings()
            .switchMap { time ->
                getIntervalTrigger(timeDiff = getDifferenceToCleanTime(time))
            }
            .doOnNext {
                cleanReduxProvider.requestClean()
            }

    private fun getReadCleaningTimeFromSettings(): Observable<Time> {
        return authenticationReduxProvider.watchIsAuthenticated
            .switchMap {
                settingsDaoProvider.watchContentRemovalTime
            }
    }

    // First tick at the next cleaning time, then once a day while authenticated
    private fun getIntervalTrigger(timeDiff: Long): Observable<Unit> {
        return Observable.interval(
            timeDiff,
            ONE_DAY_IN_MILLISECONDS,
            TimeUnit.MILLISECONDS
        )
            .subscribeOnComputationThread()
            .toUnit()
            .takeWhile { authenticationReduxProvider.isAuthenticated }
    }

    private fun getDifferenceToCleanTime(time: Time): Long {
        return dateManager.timeDiffUntil(
            hour = time.hour,
            minute = time.minute,
            second = time.second
        )
    }

    private companion object {

        /**
         * 24 × 60 × 60 × 1000 ms.
         */
        const val ONE_DAY_IN_MILLISECONDS = 86400000L
    }
}
