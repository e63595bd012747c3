/*
 * Exposes the audio playlist status and the scheduled audio content status from the app store as
 * boolean streams and synchronous checks, and changes those statuses by dispatching actions. Each
 * stream maps the store state to a test on audioSavingStatus or scheduleAudioPlaylistStatus. It
 * then moves subscription onto the computation thread and drops repeated values, so subscribers
 * see only changes. The watchers and the dispatch methods share no state of their own; the store
 * is the single place the statuses live. "Being processed" in both groups means DeletionInProgress
 * or RequestingInProgress.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.AudioPlaylistAction
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultAudioPlaylistReduxProvider(
  private val appStore: AppStore
) : AudioPlaylistReduxProvider {

  /**
   * True while the playlist status is DeletionInProgress or RequestingInProgress. For example, a
   * move from RequestingInProgress to DeletionInProgress emits nothing new: both map to true, and
   * distinctUntilChanged drops the repeat.
   */
  override val watchAudioPlayListIsBeingProcessed: Observable<Boolean> = appStore
      .observe { it.audioPlaylistState.audioSavingStatus == SavingStatus.DeletionInProgress
          || it.audioPlaylistState.audioSavingStatus == SavingStatus.RequestingInProgress
      }.subscribeOnComputationThread()
      .distinctUntilChanged()

  /**
   * True only for Pending, the status that restoreDefaultStatus asks the store to return to
   * through RestoreToPendingStatus.
   */
  override val watchAudioPlaylistSavingPending: Observable<Boolean> = appStore
      .observe { it.audioPlaylistState.audioSavingStatus == SavingStatus.Pending }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .replayAutoConnect()

  override val watchAudioPlaylistDeletionInProgress: Observable<Boolean> = appStore
      .observe { it.audioPlaylistState.audioSavingStatus == SavingStatus.DeletionInProgress }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .replayAutoConnect()

  /**
   * Tests only RequestingInProgress, so it stays false while a deletion is running.
   */
  override val watchAudioPlaylistIsProcessingSavingStatus: Observable<Boolean> = appStore
      .observe { it.audioPlaylistState.audioSavingStatus == SavingStatus.RequestingInProgress }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .replayAutoConnect()

  /**
   * Same two-status test as watchAudioPlayListIsBeingProcessed, but applied to the scheduled
   * content status instead of the playlist status.
   */
  override val watchScheduledAudioContentIsBeingProcessed: Observable<Boolean> = appStore
      .observe { it.audioPlaylistState.scheduleAudioPlaylistStatus == SavingStatus.DeletionInProgress
          || it.audioPlaylistState.scheduleAudioPlaylistStatus == SavingStatus.RequestingInProgress
      }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .replayAutoConnect()

  /**
   * Emits the same values as watchScheduledAudioContentIsRequestingInProgress, because both test
   * RequestingInProgress on the scheduled status.
   */
  override val watchScheduledAudioContentSavingInProgress: Observable<Boolean> = appStore
      .observe { it.audioPlaylistState.scheduleAudioPlaylistStatus == SavingStatus.RequestingInProgress }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .replayAutoConnect()

  override val watchScheduledAudioContentDeletionInProgress: Observable<Boolean> = appStore
      .observe { it.audioPlaylistState.scheduleAudioPlaylistStatus == SavingStatus.DeletionInProgress }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .replayAutoConnect()

  override val watchScheduledAudioContentIsRequestingInProgress: Observable<Boolean> = appStore
      .observe { it.audioPlaylistState.scheduleAudioPlaylistStatus == SavingStatus.RequestingInProgress }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .replayAutoConnect()

  /**
   * Synchronous snapshot of the same condition as watchAudioPlayListIsBeingProcessed. It is read
   * from the store's state at call time, without subscribing.
   */
  override fun isAudioBeingProcessed(): Boolean = appStore
      .state
      .audioPlaylistState.audioSavingStatus == SavingStatus.DeletionInProgress
      || appStore.state.audioPlaylistState.audioSavingStatus == SavingStatus.RequestingInProgress

  /**
   * channelStatus goes into the action unchanged. What it does to the state is decided where the
   * store handles CompleteAudioContentSaving.
   */
  override fun completeAudioPlaylistSaving(channelStatus: ChannelStatus) {
    appStore.dispatch(AudioPlaylistAction.CompleteAudioContentSaving(channelStatus))
  }

  override fun startAudioPlaylistRequesting() {
    appStore.dispatch(AudioPlaylistAction.StartAudioContentRequesting)
  }

  override fun restoreDefaultStatus() {
    appStore.dispatch(AudioPlaylistAction.RestoreToPendingStatus)
  }

  override fun completeScheduledAudioContentSaving() {
    appStore.dispatch(AudioPlaylistAction.CompleteScheduledAudioContentSaving)
  }

  override fun startScheduledAudioContentDeletion() {
    appStore.dispatch(AudioPlaylistAction.StartScheduledAudioContentDeletion)
  }

  override fun startScheduledAudioContentRequesting() {
    appStore.dispatch(AudioPlaylistAction.StartScheduledAudioContentRequesting)
  }

  override fun restoreScheduledAudioContentToPendingStatus() {
    appStore.dispatch(AudioPlaylistAction.RestoreScheduledToPendingStatus)
  }

  override fun startAudioPlaylistDeletion() {
    appStore.dispatch(AudioPlaylistAction.StartAudioContentDeletion)
  }

  /**
   * The getter recomputes on every read, so it reflects the store state at that moment rather than
   * a cached value.
   */
  override val isScheduledAudioContentBeingProcessed: Boolean get() {
    return appStore.state.audioPlaylistState.scheduleAudioPlaylistStatus == SavingStatus.DeletionInProgress ||
        appStore.state.audioPlaylistState.scheduleAudioPlaylistStatus == SavingStatus.RequestingInProgress
  }

}
