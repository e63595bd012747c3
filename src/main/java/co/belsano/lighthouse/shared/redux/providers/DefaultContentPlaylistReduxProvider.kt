/*
 * Turns the content playlist slice of the app store into boolean and status streams, plus matching
 * getters, for two separate fields: contentSavingStatus and scheduleContentSavingStatus. Each
 * stream applies a selector to store state and emits only when the selected value changes. The
 * methods that change status only dispatch actions. The class keeps no state of its own, so
 * results come back only through these streams and getters.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.ContentPlaylistAction
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.ContentPlaylistState
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class DefaultContentPlaylistReduxProvider(
    private val appStore: AppStore
) : ContentPlaylistReduxProvider {

    /**
     * True while the status is either DeletionInProgress or RequestingInProgress. A switch from
     * RequestingInProgress straight to DeletionInProgress keeps the value true, so
     * distinctUntilChanged emits nothing for it.
     */
    override val watchIsContentBeingProcessed: Observable<Boolean> =
        appStore.observe { it.contentPlaylistState.contentSavingStatus == SavingStatus.DeletionInProgress ||
                it.contentPlaylistState.contentSavingStatus == SavingStatus.RequestingInProgress
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    /**
     * Same two-status rule as watchIsContentBeingProcessed, but evaluated against the store's
     * current state on each get, without any stream.
     */
    override val isContentBeingProcessed: Boolean get() {
        return appStore.state.contentPlaylistState.contentSavingStatus == SavingStatus.DeletionInProgress ||
                appStore.state.contentPlaylistState.contentSavingStatus == SavingStatus.RequestingInProgress
    }

    /**
     * Uses an is type check rather than ==, so any instance of SavingPlayListCompleted matches,
     * unlike the equality comparisons in the other streams.
     */
    override val watchIsContentSavingPlayListCompleted: Observable<Boolean> =
        appStore.observe { it.contentPlaylistState.contentSavingStatus is SavingStatus.SavingPlayListCompleted }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    // Builds a new stream on every access
    override val watchContentSavingInProgress: Observable<Boolean>
        get() = appStore.observe { it.contentPlaylistState.contentSavingStatus == SavingStatus.RequestingInProgress }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    /**
     * Emits true only for DeletionInProgress. With watchContentSavingInProgress, it splits the
     * combined processing flag into its two causes.
     */
    override val watchContentDeletionInProgress: Observable<Boolean> =
        appStore.observe { it.contentPlaylistState.contentSavingStatus == SavingStatus.DeletionInProgress }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    override val watchContentSavingPending: Observable<Boolean> =
        appStore.observe { it.contentPlaylistState.contentSavingStatus == SavingStatus.Pending }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    /**
     * Emits the status value itself, skipping any status equal to the previous one.
     */
    override val watchContentSavingStatus: Observable<SavingStatus> =
        appStore.observe { it.contentPlaylistState.contentSavingStatus }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    /**
     * Schedule counterpart of watchIsContentBeingProcessed. It reads scheduleContentSavingStatus,
     * so it changes independently of the content status.
     */
    override val watchIsScheduleContentBeingProcessed: Observable<Boolean> =
        appStore.observe { it.contentPlaylistState.scheduleContentSavingStatus == SavingStatus.DeletionInProgress ||
                it.contentPlaylistState.scheduleContentSavingStatus == SavingStatus.RequestingInProgress
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    /**
     * Evaluated on each get against current state, with the same two-status rule as the schedule
     * stream above.
     */
    override val isScheduleContentBeingProcessed: Boolean get() {
        return appStore.state.contentPlaylistState.scheduleContentSavingStatus == SavingStatus.DeletionInProgress ||
                appStore.state.contentPlaylistState.scheduleContentSavingStatus == SavingStatus.RequestingInProgress
    }

    override val watchScheduleContentSavingInProgress: Observable<Boolean> =
        appStore.observe { it.contentPlaylistState.scheduleContentSavingStatus == SavingStatus.RequestingInProgress }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    override val watchScheduleContentDeletionInProgress: Observable<Boolean> =
        appStore.observe { it.contentPlaylistState.scheduleContentSavingStatus == SavingStatus.DeletionInProgress }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    /**
     * Returns the whole playlist slice as it stands at call time, not a stream.
     */
    override val getContentPlaylistState: ContentPlaylistState
        get() = appStore.state.contentPlaylistState

    /**
     * This method and the four after it dispatch content-side actions, and the last five dispatch
     * schedule-side ones. channelStatus travels inside the action and is not stored here.
     */
    override fun completeContentSaving(channelStatus: ChannelStatus) {
        appStore.dispatch(ContentPlaylistAction.CompleteContentSaving(channelStatus))
    }

    /**
     * Dispatches a different action from completeContentSaving and carries no channel status.
     */
    override fun completeContentSavingAfterAllMediaDeletion() {
        appStore.dispatch(ContentPlaylistAction.UpdateContentStatusAfterAllMediaDeletion)
    }

    override fun startContentPlaylistRequesting() {
        appStore.dispatch(ContentPlaylistAction.StartContentPlaylistRequesting)
    }

    override fun startContentPlaylistDeletion() {
        appStore.dispatch(ContentPlaylistAction.StartContentPlaylistDeletion)
    }

    /**
     * The method name and the dispatched action name differ, so callers searching by action should
     * look for RestoreToPendingStatus.
     */
    override fun restoreDefaultStatus() {
        appStore.dispatch(ContentPlaylistAction.RestoreToPendingStatus)
    }

    override fun startScheduleContentPlaylistDeletion() {
        appStore.dispatch(ContentPlaylistAction.StartScheduleContentPlaylistDeletion)
    }

    override fun startScheduleContentPlaylistRequesting() {
        appStore.dispatch(ContentPlaylistAction.StartScheduleContentPlaylistRequesting)
    }

    override fun restoreScheduleDefaultStatus() {
        appStore.dispatch(ContentPlaylistAction.RestoreScheduleContentPlaylistToPendingStatus)
    }

    /**
     * The schedule side has separate completion actions for saving and for deletion. The content
     * side instead has completeContentSaving and a separate action for after all media are
     * deleted.
     */
    override fun completeScheduleContentSaving() {
        appStore.dispatch(ContentPlaylistAction.CompleteScheduleContentPlaylistSaving)
    }

    override fun completeScheduleDeletion() {
        appStore.dispatch(ContentPlaylistAction.CompleteScheduleContentPlaylistDeletion)
    }
}
