/*
 * While content event logging is enabled, records how long each single playing item is shown and
 * stores those spans as history rows. Each value passing filterTrue restarts a watch of the single
 * playing item. Each new item restarts a timer that fires once per item duration and turns the
 * pending record into an entity spanning from its start date to now, then moves the start date
 * forward. Entities are inserted one at a time, in order, and the pending history in the Redux
 * state is cleared after each insert.
 */
package co.belsano.lighthouse.shared.domain.contentHistory

import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ContentHistoryDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ContentHistoryReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.states.ContentHistory
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.timeElapsedUntil
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

class HandleSingleItemChannelContentHistoryUseCase(
    private val settingsDaoProvider: SettingsDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val contentHistoryReduxProvider: ContentHistoryReduxProvider,
    private val contentHistoryDaoProvider: ContentHistoryDaoProvider,
    private val dateManager: DateManager,
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit> get() =
        settingsDaoProvider.watchContentEventLogging
            .filterTrue()
            .getWatchCurrentItem()
            .getLoop()
            .getPersistPendingContentHistory()
            .getInformAppState()

    private fun Observable<Unit>.getWatchCurrentItem() =
        switchMap {
            // switchMap drops the previous watch whenever the setting re-emits. takeWhile rereads
            // the setting for each item, so the watch completes as soon as logging reads off.
            playerReduxProvider.watchSingleItemPlaying.takeWhile { settingsDaoProvider.getContentEventLogging }
        }

    private fun Observable<ItemInfo>.getLoop() =
        switchMap { channelItem ->
            var pendingContentHistory = channelItem.run {
                ContentHistory(
                    playlistId,
                    campaignId,
                    itemId,
                    dateManager.getCurrentDate(),
                )
            }

            // The item duration is both the initial delay and the period. For example, a 10000 ms
            // item yields its first entity 10 s after it starts and another every 10 s while it
            // keeps playing.
            Observable.interval(
                channelItem.duration,
                channelItem.duration,
                TimeUnit.MILLISECONDS,
            )
                .map { updateContentHistoryDuration ->
                    pendingContentHistory.run {
                        ContentHistoryEntity(
                            startDate,
                            channelId,
                            itemId,
                            campaignId,
                            startDate.timeElapsedUntil(dateManager.getCurrentDate()),
                        )
                    }
                }
                .doOnNext {
                    // Moving startDate forward after each emission makes the next entity cover
                    // only the next cycle, so rows don't overlap. This runs after map has already
                    // read the old start date.
                    pendingContentHistory = pendingContentHistory.copy(
                        startDate = dateManager.getCurrentDate(),
                    )
                }
                .takeWhile { settingsDaoProvider.getContentEventLogging }
                // Once more than one item plays, this ends only the current item's loop.
                .takeWhile { playerReduxProvider.isOnlyPlayingOneItem }
        }

    /**
     * concatMapSingle waits for each insert to finish before starting the next, keeping rows in
     * emission order. A failed insert ends the whole pipeline with an error.
     */
    private fun Observable<ContentHistoryEntity>.getPersistPendingContentHistory() =
        concatMapSingle { updateContentHistoryDuration ->
            contentHistoryDaoProvider.insertContentHistory(updateContentHistoryDuration).toUnit()
        }

    /**
     * Runs once per completed insert, never before the row is stored.
     */
    private fun Observable<Unit>.getInformAppState() = doOnNext {
        contentHistoryReduxProvider.cleanPendingContentHistory()
    }
}
