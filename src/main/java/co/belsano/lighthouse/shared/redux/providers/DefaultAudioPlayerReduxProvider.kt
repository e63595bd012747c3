/*
 * Backs the audio player contract with AppStore. Property reads take the current store state, and
 * streams derive from one shared observation of audioPlayerState run on the computation scheduler.
 * Each command dispatches an AudioPlayerAction, and nextTrack may dispatch two.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.AudioPlayerAction
import co.belsano.lighthouse.shared.redux.states.AudioItemInfo
import co.belsano.lighthouse.shared.redux.states.AudioPlayerState
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.isNotNull
import co.belsano.lighthouse.util.mapAndFilterOptionalNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultAudioPlayerReduxProvider(private val appStore: AppStore) : AudioPlayerReduxProvider {

    /**
     * Every derived stream below builds on this one observation, and distinctUntilChanged drops
     * emissions where audioPlayerState compares equal.
     */
    private val watchAudioPlayerState =
        appStore.observe { it.audioPlayerState }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Deduplication runs before the null filter, so an id can fire again after a clear. For
     * example, the ids A, A, null, A emit A and then A again.
     */
    override val watchAudioError =
        watchAudioPlayerState
            .map { it.failingAudioMediaId }
            .distinctUntilChanged()
            .filterOptionalNotNull()

    /**
     * This reads only the current track's value, and unlike the error and volume streams it has no
     * deduplication step.
     */
    override val watchCurrentAudioItem =
        watchAudioPlayerState
            .mapAndFilterOptionalNotNull { it.currentTrack.value }
            .replayAutoConnect()

    // The audio channel volume takes precedence over the content channel volume when set.
    override val watchVolume =
        watchAudioPlayerState
            .map { if (it.volumeAudioChannel.isNotNull()) it.volumeAudioChannel else it.volumeContentChannel }
            .distinctUntilChanged()
            .filterOptionalNotNull()

    /**
     * Reads appStore.state on each access instead of using the shared stream.
     */
    override val isPlaying: Boolean
        get() = appStore.state.audioPlayerState.status == AudioPlayerState.Status.Playing

    override val audioPlayerState: AudioPlayerState
        get() = appStore.state.audioPlayerState

    override fun clearFailingAudioMediaId() {
        val action = AudioPlayerAction.ClearAudioPlayerError
        appStore.dispatch(action)
    }

    /**
     * With exactly one active item, the current track is cleared before advancing. A one-item list
     * dispatches ClearCurrentTrack and then NextAudioTrack, while a null or longer list dispatches
     * only NextAudioTrack.
     */
    override fun nextTrack() {
        val audioItems = this.appStore.state.audioPlayerState.audioActiveItem.value
        if (audioItems?.size == 1) {
            val clearCurrentTrackAction = AudioPlayerAction.ClearCurrentTrack
            appStore.dispatch(clearCurrentTrackAction)
        }

        val action = AudioPlayerAction.NextAudioTrack
        appStore.dispatch(action)
    }

    override fun updateActiveAudioItems(activeAudioItems: List<AudioItemInfo>) {
        val action = AudioPlayerAction.UpdateActiveAudioItems(activeAudioItems)
        appStore.dispatch(action)
    }

    override fun clearChannelContent() {
        val action = AudioPlayerAction.ClearChannelContent
        appStore.dispatch(action)
    }

    override fun updateAudioChannelVolume(volume: Int) {
        val action = AudioPlayerAction.UpdateAudioChannelVolume(volume)
        appStore.dispatch(action)
    }

    override fun updateChannelContentVolume(volume: Int) {
        val action = AudioPlayerAction.UpdateChannelContentVolume(volume)
        appStore.dispatch(action)
    }
}
