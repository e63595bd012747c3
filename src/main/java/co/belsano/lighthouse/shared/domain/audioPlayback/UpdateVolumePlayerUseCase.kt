/*
 * Applies each volume emitted by the audio player redux state to the device's main volume through
 * AudioRepository and passes the value on unchanged, with no check on authentication.
 */
package co.belsano.lighthouse.shared.domain.audioPlayback

import co.belsano.lighthouse.shared.device.AudioRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import io.reactivex.rxjava3.core.Observable

class UpdateVolumePlayerUseCase(
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider,
    private val audioRepository: AudioRepository
) : UseCase<Int>() {

    override val pipeline: Observable<Int>
        get() = audioPlayerReduxProvider.watchVolume
            .doOnNext {
                audioRepository.setMainVolume(it)
            }
}
