/*
 * Reduces audio player state by building each new AudioPlayerState with copy, never mutating the
 * old one. Audio player actions set the active items, current track, item volume, channel volumes
 * and failing media id. A completed logout restores defaults, and any other action returns the
 * state unchanged.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AudioPlayerAction
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.states.AudioPlayerState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.getOptionalNull
import co.belsano.lighthouse.util.nextItem
import kotlin.math.roundToInt

val audioPlayerReducer = { state: AudioPlayerState, action: Action ->
    when (action) {
        is AudioPlayerAction -> handle(action, state)
        is AuthenticationAction -> handle(action, state)
        else -> state
    }
}

/**
 * The when has no else branch yet is used as an expression, so it must cover every
 * AudioPlayerAction subtype, and a new subtype needs a branch here. NextAudioTrack calls nextItem
 * twice on the same current track so the track and its volume agree, and both are null when no
 * active item list is held.
 */
private fun handle(action: AudioPlayerAction, state: AudioPlayerState): AudioPlayerState {
    return when (action) {
        is AudioPlayerAction.UpdateActiveAudioItems -> with(action) {
            // The first item becomes the current track, and its volume is scaled to a whole
            // percentage, e.g. 0.42 × 100 = 42. An empty list passes null for the track and volume
            // and sets Stopped; otherwise the status is Playing.
            state.copy(
                audioActiveItem = activeAudioItems.getOptional(),
                actualItemVolume = activeAudioItems.firstOrNull()?.volume?.times(100)?.roundToInt().getOptional(),
                currentTrack = activeAudioItems.firstOrNull().getOptional(),
                status = if (activeAudioItems.isEmpty()) AudioPlayerState.Status.Stopped else AudioPlayerState.Status.Playing
            )
        }
        is AudioPlayerAction.UpdateChannelContentVolume -> with(action) { state.copy(volumeContentChannel = volumeContentChannel.getOptional()) }
        is AudioPlayerAction.UpdateAudioChannelVolume -> with(action) { state.copy(volumeAudioChannel = volumeAudioChannel.getOptional()) }
        is AudioPlayerAction.UpdateVolumeItem -> with(action) { state.copy(actualItemVolume = volumeItem.getOptional()) }
        is AudioPlayerAction.SaveMediaIdOnAudioPlayerError -> with(action) { state.copy(failingAudioMediaId = actualMediaId.getOptional()) }
        is AudioPlayerAction.ClearAudioPlayerError -> state.copy(failingAudioMediaId = getOptionalNull())
        is AudioPlayerAction.NextAudioTrack -> state.copy(
            actualItemVolume = state.currentTrack.value.let { state.audioActiveItem.value?.nextItem(it) }?.volume?.times(100)?.roundToInt().getOptional(),
            currentTrack = state.currentTrack.value.let { state.audioActiveItem.value?.nextItem(it) }.getOptional()
        )

        is AudioPlayerAction.ClearCurrentTrack -> state.copy(currentTrack = getOptionalNull())
        is AudioPlayerAction.ClearChannelContent -> state.copy(audioActiveItem = getOptionalNull())
    }
}
/**
 * Logout replaces the whole state with a default-constructed one; other authentication actions
 * leave it unchanged.
 */
private fun handle(action: AuthenticationAction, state: AudioPlayerState): AudioPlayerState = when (action) {
    is AuthenticationAction.CompleteLogout -> AudioPlayerState()
    else -> state
}
