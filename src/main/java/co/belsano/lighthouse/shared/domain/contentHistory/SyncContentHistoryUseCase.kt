/*
 * While content event logging is enabled, periodically marks stored history rows for
 * synchronization by updating their status, passing Pending then Synchronizing. Each value passing
 * filterTrue restarts a fixed-period timer, which completes once the setting reads off. Every tick
 * triggers one status update.
 */
package co.belsano.lighthouse.shared.domain.contentHistory

import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.providers.ContentHistoryDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

class SyncContentHistoryUseCase(
    private val settingsDaoProvider: SettingsDaoProvider,
    private val contentHistoryDaoProvider: ContentHistoryDaoProvider,
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit> get() =
        settingsDaoProvider.watchContentEventLogging
            .filterTrue()
            .getLoop()
            .getUpdateContentHistoryStatus()

    private fun Observable<Unit>.getLoop() =
        switchMap {
            // With a single period argument, interval also waits one full period before its first
            // tick, so no update runs immediately after logging turns on.
            Observable.interval(
                Constants.SyncHistory.PERIOD_IN_MILLISECONDS,
                TimeUnit.MILLISECONDS,
            )
                .takeWhile { settingsDaoProvider.getContentEventLogging }
                .toUnit()
        }

    /**
     * concatMapSingle serializes the updates, so a slow update delays the next tick's update
     * instead of overlapping it.
     */
    private fun Observable<Unit>.getUpdateContentHistoryStatus() =
        concatMapSingle {
            contentHistoryDaoProvider.updateContentHistoryStatus(
                ContentHistoryEntity.ContentHistoryStatus.Pending,
                ContentHistoryEntity.ContentHistoryStatus.Synchronizing,
            ).toUnit()
        }
}
