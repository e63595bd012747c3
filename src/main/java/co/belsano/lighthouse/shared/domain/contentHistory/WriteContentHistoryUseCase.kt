/*
 * Records how long each played item stays on screen while content event logging is on. Every new
 * current item becomes a ContentHistory stamped with the current date. The previous pending entry
 * is read from redux state and saved to the database with its elapsed duration. The new item is
 * then stored as the pending entry, so an item's row is written only when the following item
 * starts.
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
import co.belsano.lighthouse.util.parseOptional
import co.belsano.lighthouse.util.timeElapsedUntil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class WriteContentHistoryUseCase(
    private val settingsDaoProvider: SettingsDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val contentHistoryReduxProvider: ContentHistoryReduxProvider,
    private val contentHistoryDaoProvider: ContentHistoryDaoProvider,
    private val dateManager: DateManager
) : UseCase<ContentHistory>() {

    /**
     * The order of steps matters: the pending entry must be read and saved before
     * getInformAppState replaces it with the new one.
     */
    override val pipeline: Observable<ContentHistory> get() {
        return settingsDaoProvider
            .watchContentEventLogging
            .filterTrue()
            .getWatchCurrentItem()
            .getGetNewContentHistory()
            .getGetPendingContentHistory()
            .getPersistPendingContentHistory()
            .getInformAppState()
    }

    /**
     * switchMap drops the earlier item subscription each time logging turns on again. takeWhile
     * rereads the setting for every item and completes at the first item seen after logging is
     * switched off, without emitting that item.
     */
    private fun Observable<Unit>.getWatchCurrentItem(): Observable<ItemInfo> {
        return this
            .switchMap { playerReduxProvider.watchCurrentItemPlaying.takeWhile { settingsDaoProvider.getContentEventLogging }  }
    }

    /**
     * The date is taken when the item is emitted, so it becomes the start time of that item's
     * playback.
     */
    private fun Observable<ItemInfo>.getGetNewContentHistory(): Observable<ContentHistory> {
        return this.map {
            ContentHistory(
                it.playlistId,
                it.campaignId,
                it.itemId,
                dateManager.getCurrentDate()
            )
        }
    }

    /**
     * take(1) reads only the pending entry present at that moment. A newer item arriving first
     * cancels this read through switchMap. pendingContentHistory may be null, for example before
     * any item has been recorded, and the next step handles that case.
     */
    private fun Observable<ContentHistory>.getGetPendingContentHistory(): Observable<ContentHistories> {
        return this.switchMap { newContentHistory ->
            contentHistoryReduxProvider
                .watchContentHistory
                .take(1)
                .parseOptional { pendingContentHistory ->
                    return@parseOptional ContentHistories(
                        pendingContentHistory = pendingContentHistory,
                        newContentHistory = newContentHistory
                    )
                }
        }
    }

    /**
     * concatMapSingle processes one pair at a time, so inserts finish in play order before the
     * next item moves on. The pending entry's channelId is stored as the entity's playlistId.
     */
    private fun Observable<ContentHistories>.getPersistPendingContentHistory(): Observable<ContentHistory> {
        return this
            .concatMapSingle { contentHistories ->
                contentHistories.pendingContentHistory?.let { pendingContentHistory ->
                    val duration = pendingContentHistory.startDate.timeElapsedUntil(
                        dateManager.getCurrentDate()
                    )
                    // Items shown for less than a second are not persisted
                    if (duration < 1000)
                        // For example, a duration of 800 returns here without saving, while a
                        // duration of 4500 goes on to the insert. Either way the new item is still
                        // passed on.
                        return@concatMapSingle Single.just(contentHistories)
                    // The insert result is ignored and the same pair is passed on. When there is
                    // no pending entry, the elvis branch passes the pair on unchanged.
                    contentHistoryDaoProvider
                        .insertContentHistory(ContentHistoryEntity(
                            startTime = pendingContentHistory.startDate,
                            playlistId = pendingContentHistory.channelId,
                            campaignId = pendingContentHistory.campaignId,
                            itemId = pendingContentHistory.itemId,
                            playbackDuration = duration
                        ))
                        .map { contentHistories }
                } ?: Single.just(contentHistories)
            }
            .map { it.newContentHistory }
    }

    /**
     * Storing the new entry as pending lets the next item's pass save it. Without this step, no
     * row would ever be written.
     */
    private fun Observable<ContentHistory>.getInformAppState(): Observable<ContentHistory> {
        return this
            .doOnNext { contentHistory ->
                contentHistoryReduxProvider.setPendingContentHistory(contentHistory)
            }
    }
}
