/*
 * Declares the audio player contract that sits on the store: synchronous reads of the current
 * state and the playing flag, RxJava streams for errors, volume and the current item, and commands
 * that update items, volumes, the track and the error.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.AudioItemInfo
import co.belsano.lighthouse.shared.redux.states.AudioPlayerState

import io.reactivex.rxjava3.core.Observable

interface AudioPlayerReduxProvider {

    val audioPlayerState: AudioPlayerState

    val watchAudioError: Observable<Int>

    val watchVolume: Observable<Int>

    val watchCurrentAudioItem: Observable<AudioItemInfo>

    val isPlaying: Boolean

    fun updateActiveAudioItems(activeAudioItems: List<AudioItemInfo>)

    fun updateAudioChannelVolume(volume: Int)

    fun updateChannelContentVolume(volume: Int)

    fun nextTrack()

    fun clearChannelContent()

    fun clearFailingAudioMediaId()
}
