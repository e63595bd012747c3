/*
 * Closed set of audio player actions, letting a when over them be exhaustive; data classes carry a
 * payload, while data objects carry none and are singletons.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.AudioItemInfo
import co.belsano.lighthouse.util.Action

sealed class AudioPlayerAction : Action {

    /**
     * Volume values are plain Ints; no range is checked here.
     */
    data class UpdateAudioChannelVolume(val volumeAudioChannel: Int) : AudioPlayerAction()

    data class UpdateChannelContentVolume(val volumeContentChannel: Int) : AudioPlayerAction()

    data class UpdateVolumeItem(val volumeItem: Int) : AudioPlayerAction()

    data object NextAudioTrack : AudioPlayerAction()

    /**
     * Carries a full list, not a single item.
     */
    data class UpdateActiveAudioItems(val activeAudioItems: List<AudioItemInfo>) : AudioPlayerAction()

    data object ClearCurrentTrack : AudioPlayerAction()

    data object ClearChannelContent : AudioPlayerAction()

    data object ClearAudioPlayerError : AudioPlayerAction()

    data class SaveMediaIdOnAudioPlayerError(val actualMediaId: Int) : AudioPlayerAction()
}
