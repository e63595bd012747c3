/*
 * Copies the stored audio channel volume into the audio player redux state. Each authentication
 * signal switches to a new subscription of the DAO's volume stream, and every volume it emits is
 * written to redux before it is passed downstream.
 */
package co.belsano.lighthouse.shared.domain.audioPlayback

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AudioChannelItemsMediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import io.reactivex.rxjava3.core.Observable

class VolumeAudioChannelUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val audioChannelItemsMediaDaoProvider: AudioChannelItemsMediaDaoProvider,
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider
) : UseCase<Int>() {

    override val pipeline: Observable<Int>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .getVolumeAudioChannel
            .updateAudioChannelVolume

    private val Observable<Unit>.getVolumeAudioChannel: Observable<Int>
        get() = switchMap {
            // This inner stream has no takeWhile on authentication, so it keeps emitting after
            // sign-out until the next authentication signal replaces it.
            audioChannelItemsMediaDaoProvider.getAudioChannelVolume
        }

    private val Observable<Int>.updateAudioChannelVolume: Observable<Int>
        get() = doOnNext {
            audioPlayerReduxProvider.updateAudioChannelVolume(it)
        }
}
