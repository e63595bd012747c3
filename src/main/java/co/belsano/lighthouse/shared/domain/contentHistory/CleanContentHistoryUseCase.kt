/*
 * Saves the pending content history to the database and clears it from app state when playback
 * stops or the settings stream emits true. The pipeline getter chains private extension steps in
 * order: a trigger built from both flags, a one-shot read of the current pending entry, an insert
 * when it lasted at least 1000, a Pending-to-Synchronizing status update, then clearing the
 * pending entry in state.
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
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.timeElapsedUntil
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Observables

class CleanContentHistoryUseCase(
    private val playerReduxProvider: PlayerReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val contentHistoryReduxProvider: ContentHistoryReduxProvider,
    private val contentHistoryDaoProvider: ContentHistoryDaoProvider,
    private val dateManager: DateManager
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit> get() = settingsDaoProvider.watchIfContentEvenLoggingIsOff
        .getWatchPlaybackStatus()
        .getGetPendingContentHistory()
        .getPersistPendingContentHistory()
        .getUpdateContentHistoryStatus()
        .getInformAppState()

    /**
     * combineLatest emits only after both sources have emitted once; distinctUntilChanged drops a
     * repeated pair, so (false, true) sent twice triggers once, and (false, false) never passes
     * the filter.
     */
    private fun Observable<Boolean>.getWatchPlaybackStatus(): Observable<Unit> = Observables.combineLatest(
        this,
        playerReduxProvider.watchIfPlaybackWasStopped
    )
        .distinctUntilChanged()
        .filter { (logSkippedContent, playbackStopped) ->
            logSkippedContent || playbackStopped
        }
        .toUnit()

    /**
     * take(1) reads only the current pending entry per trigger; switchMap drops a read that has
     * not yet delivered when a newer trigger arrives.
     */
    private fun Observable<Unit>.getGetPendingContentHistory(): Observable<Optional<ContentHistory>> = switchMap {
        contentHistoryReduxProvider.watchContentHistory
            .take(1)
    }

    /**
     * concatMapSingle runs each insert to completion before handling the next entry, keeping
     * trigger order.
     */
    private fun Observable<Optional<ContentHistory>>.getPersistPendingContentHistory(): Observable<Unit> = concatMapSingle { optional ->
        val contentHistory = optional.value

        // An absent entry still emits Unit, so the status update and state clearing below run
        // anyway.
        if (contentHistory == null) {
            Single.just(Unit)
        } else {
            // A start 2500 before now gives 2500 and is stored; 800 is skipped.
            val duration = contentHistory.startDate.timeElapsedUntil(dateManager.getCurrentDate())

            // Entries shorter than one second are not stored
            if (duration >= 1000L) {
                contentHistoryDaoProvider
                    .insertContentHistory(
                        ContentHistoryEntity(
                            startTime = contentHistory.startDate,
                            playlistId = contentHistory.channelId,
                            itemId = contentHistory.itemId,
                            campaignId = contentHistory.campaignId,
                            playbackDuration = duration
                        )
                    )
                    .toUnit()
            } else {
                Single.just(Unit)
            }
        }
    }

    /**
     * Runs on every emission, including ones where nothing was inserted.
     */
    private fun Observable<Unit>.getUpdateContentHistoryStatus(): Observable<Unit> = concatMapSingle {

        contentHistoryDaoProvider.updateContentHistoryStatus(
            currentStatus = ContentHistoryEntity.ContentHistoryStatus.Pending,
            newStatus = ContentHistoryEntity.ContentHistoryStatus.Synchronizing
        )
            .toUnit()
    }

    /**
     * Clears state only after the status update succeeded; the Unit passes through unchanged.
     */
    private fun Observable<Unit>.getInformAppState(): Observable<Unit> = doOnNext {
        contentHistoryReduxProvider.cleanPendingContentHistory()
    }
}
