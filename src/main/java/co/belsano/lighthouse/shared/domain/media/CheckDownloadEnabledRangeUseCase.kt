/*
 * While the user is authenticated and the media DAO reports restriction-blocked media, a
 * one-minute timer checks whether the current time falls inside any download schedule window. If
 * it does, blocked media is switched back to queued. Each upstream emission restarts the later
 * stages through switchMap. The timer stops once the user is logged out or no schedule exists.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.model.mapper.toEnabledDays
import co.belsano.lighthouse.model.persistence.DownloadScheduleEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.DownloadScheduleDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class CheckDownloadEnabledRangeUseCase (
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val mediaDaoProvider: MediaDaoProvider,
    private val downloadScheduleDaoProvider: DownloadScheduleDaoProvider,
    private val dateManager: DateManager
) : UseCase<Unit>() {

    override val pipeline get() =
        authenticationReduxProvider.watchIsAuthenticated
            .`let` { getWatchBlockedByRestriction(it) }
            .`let` { getValidateBlockedByRestrictionPeriodically(it) }
            .`let` { getGetDownloadSchedule(it) }
            .`let` { getValidateBlockedByRestriction(it) }
            .`let` { getUpdateToQueuedMediaStatus(it) }

    /**
     * A new authentication emission disposes the previous DAO watch and starts a fresh one.
     */
    private fun getWatchBlockedByRestriction(
        source: Observable<Unit>
    ) = source.switchMap {
        mediaDaoProvider.watchBlockedByRestriction.filterTrue()
    }

    // Re-checks every minute while authenticated and any download schedule exists
    private fun getValidateBlockedByRestrictionPeriodically(
        source: Observable<Unit>
    ) = source.switchMap {
        // interval emits its first tick after one minute, not immediately. When takeWhile fails,
        // the timer completes and restarts only on the next blocked-media emission.
        Observable.interval(1, TimeUnit.MINUTES)
            .takeWhile {
                authenticationReduxProvider.isAuthenticated
                && downloadScheduleDaoProvider.ifAnyDownloadSchedule
            }
            .toUnit()
    }

    /**
     * The schedule list is read again on every tick, so edits between ticks are picked up.
     */
    private fun getGetDownloadSchedule(source: Observable<Unit>) = source.filterOptionalNotNull {
        downloadScheduleDaoProvider.getDownloadSchedule
    }

    private fun getValidateBlockedByRestriction(
        source: Observable<List<DownloadScheduleEntity>>
    ) = source.filterOptionalNotNull {
        // One matching schedule is enough; list order only decides which entity is found, and
        // toUnit() then discards it.
        it.firstOrNull { downloadScheduleEntity ->
            dateManager.inRange(
                downloadScheduleEntity.toEnabledDays(),
                downloadScheduleEntity.startTime,
                downloadScheduleEntity.stopTime,
                downloadScheduleEntity.startDayOffset,
                downloadScheduleEntity.stopDayOffset
            )
        }
    }.toUnit()

    private fun getUpdateToQueuedMediaStatus(
        source: Observable<Unit>
    ) = source.switchMapSingle {
        // If a new tick arrives before the update finishes, switchMapSingle disposes the pending
        // update.
        mediaDaoProvider.updateBlockedByRestrictionToQueued
    }
}
