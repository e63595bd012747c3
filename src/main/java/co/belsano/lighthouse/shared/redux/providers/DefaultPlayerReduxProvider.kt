/*
 * Wraps an AppStore so callers can drive and read the player part of its state without handling
 * actions directly. Each command method dispatches exactly one PlayerAction, and each plain
 * property reads appStore.state.playerState at the moment it is called. Most watch streams map the
 * state to one derived value, subscribe on the computation thread, drop consecutive duplicates and
 * end in replayAutoConnect. Streams declared with an initializer are built once, when the provider
 * is constructed, while getter-based ones build a new pipeline on every access.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.model.persistence.CurrentPlaylist
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.PlayerAction
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.shared.redux.states.PlayerState
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.isNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultPlayerReduxProvider(val appStore: AppStore) : PlayerReduxProvider {
    /**
     * Only the status changes here; isPlaying, watchIfPlaybackWasStopped and both item-playing
     * streams all read this status.
     */
    override fun play() {
        appStore.dispatch(PlayerAction.UpdatePlaybackStatus(PlayerState.Status.Playing))
    }

    override fun updateCurrentPlaylist(currentPlaylist: CurrentPlaylist) {
        appStore.dispatch(PlayerAction.UpdateCurrentPlaylistId(currentPlaylist = currentPlaylist))
    }

    override fun cleanCurrentPlaylist() {
        appStore.dispatch(PlayerAction.CleanCurrentPlaylistId)
    }

    override fun updateActiveItems(items: List<ItemInfo>) {
        appStore.dispatch(PlayerAction.UpdateActiveItems(activeItems = items))
    }

    override fun updateCurrentItem(itemId: Int) {
        appStore.dispatch(PlayerAction.UpdateCurrentItem(itemId = itemId))
    }

    override fun updateCurrentSchedulePlaylist(currentPlaylist: CurrentPlaylist) {
        appStore.dispatch(PlayerAction.UpdateCurrentSchedulePlaylistId(currentPlaylist = currentPlaylist))
    }

    override fun cleanCurrentSchedulePlaylist() {
        appStore.dispatch(PlayerAction.CleanScheduleCurrentPlaylistId)
    }

    override fun stop() {
        appStore.dispatch(PlayerAction.UpdatePlaybackStatus(PlayerState.Status.Stopped))
    }

    override val currentPlaylist: CurrentPlaylist?
        get() = appStore.state.playerState.currentPlaylist.value

    /**
     * Built once, so every subscriber shares this pipeline, unlike watchCurrentSchedulePlaylist
     * below.
     */
    override val watchCurrentPlaylist: Observable<Optional<CurrentPlaylist>> =
        appStore.observe { it.playerState.currentPlaylist }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * A getter, so two reads return two independent pipelines, each with its own
     * replayAutoConnect.
     */
    override val watchCurrentSchedulePlaylist: Observable<Optional<CurrentPlaylist>>
        get() = appStore.observe { it.playerState.currentSchedulePlaylist }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    override val isPlaying: Boolean
        get() = appStore.state.playerState.status == PlayerState.Status.Playing

    /**
     * A null activeItems gives null == 1, which is false, the same result as an empty list.
     */
    override val isOnlyPlayingOneItem: Boolean
        get() = appStore.state.playerState.activeItems.value?.size == 1

    override fun showMenuTemplate() {
        appStore.dispatch(PlayerAction.AddMenuTemplate)
    }

    override val watchShouldGoToHomeItem: Observable<Boolean> =
        appStore.observe { it.playerState.goHome }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * A null list maps to false rather than being skipped, so subscribers always get a Boolean for
     * each distinct state.
     */
    override val watchAreThereActiveItems: Observable<Boolean> =
        appStore.observe { it.playerState.activeItems.value?.isNotEmpty() ?: false }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Duplicates are dropped on the Optional before empties are filtered out. For the sequence A,
     * empty, A, the empty value is removed, but A is emitted twice because the empty broke the
     * run.
     */
    override val watchCurrentItem: Observable<ItemInfo> =
        appStore.observe { it.playerState.currentItem }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

    /**
     * The pair includes activeItems, so a change to the active list alone passes
     * distinctUntilChanged and can re-emit the same duration. States without a current item or
     * duration are skipped.
     */
    override val watchCurrentItemDuration: Observable<Long> =
        appStore.observe { it.playerState.currentItem to it.playerState.activeItems }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull { it.first.value?.duration }
            .replayAutoConnect()

    /**
     * Duplicates are dropped on the pair, then non-playing states are filtered out, then empty
     * items are removed. The item emits only while the flag is true.
     */
    override val watchCurrentItemPlaying: Observable<ItemInfo> =
        appStore.observe { state ->
            val currentItem =
                state.playerState.currentItem

            val isPlayingItem = state.playerState
                .run {
                    // With status Playing and three active items this is true. With one item it is
                    // false here, and that case is handled by watchSingleItemPlaying instead.
                    status != PlayerState.Status.Stopped
                            && (activeItems.value?.size ?: 0) > 1
                }

            currentItem to isPlayingItem
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filter { it.second }
            .filterOptionalNotNull { it.first.value }
            .replayAutoConnect()

    override val watchIsThereACurrentItemAvailable: Observable<Boolean> =
        appStore.observe { it.playerState.currentItem.isNotNull() }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * This stream has no thread switch, duplicate filter or sharing, so each subscriber gets its
     * own stream and may see true repeated.
     */
    override val watchIfPlaybackWasStopped: Observable<Boolean> =
        appStore.observe { it.playerState.status == PlayerState.Status.Stopped }

    override val watchShouldShowMenuTemplateUseCase: Observable<Boolean>
        get() = appStore.observe { it.playerState.shouldShowMenuTemplate }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    override val watchSingleItemPlaying: Observable<ItemInfo> =
        appStore.observe { state ->
            val currentItem =
                state.playerState.currentItem

            val isPlayingItem = state.playerState
                .run {
                    // This is the mirror of the multi-item check above, so for any one state at
                    // most one of the two streams passes. A null list compares as false.
                    status != PlayerState.Status.Stopped
                            && activeItems.value?.size == 1
                }

            currentItem to isPlayingItem
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filter { it.second }
            .filterOptionalNotNull { it.first.value }
            .replayAutoConnect()

    /**
     * Returns the whole player state as it stands when read, not a stream.
     */
    override val getPlayerState: PlayerState
        get() = appStore.state.playerState

    override fun removeMenuTemplate() {
        appStore.dispatch(PlayerAction.RemoveMenuTemplate)
    }

    override fun addParentTemplate() {
        appStore.dispatch(PlayerAction.AddParentTemplate)
    }

    override fun cleanParentTemplate() {
        appStore.dispatch(PlayerAction.CleanParentTemplate)
    }

    override fun moveForward() {
        appStore.dispatch(PlayerAction.Forward)
    }

    override fun goToFromMoving(itemId: Int) {
        appStore.dispatch(PlayerAction.GoToFromInteractive(itemId))
    }
}
