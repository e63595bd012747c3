/*
 * Copies the content channel volume, read from the playlist item views, into the audio player
 * redux state while the user is signed in. Each authentication signal restarts the volume
 * subscription through switchMap. Each volume is written to redux before it is emitted downstream.
 */
package co.belsano.lighthouse.shared.domain.audioPlayback

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import io.reactivex.rxjava3.core.Observable

class VolumeContentChannelUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val playlistItemsViewsDaoProvider: PlaylistItemsViewsDaoProvider,
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider
) : UseCase<Int>() {

    override val pipeline: Observable<Int>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .getContentChannelVolume
            .updateContentChannelVolume

    private val Observable<Unit>.getContentChannelVolume: Observable<Int>
        get() = switchMap {
            playlistItemsViewsDaoProvider.watchChannelContentVolume
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated
                }
        }

    private val Observable<Int>.updateContentChannelVolume: Observable<Int>
        get() = doOnNext{
            audioPlayerReduxProvider.updateChannelContentVolume(it)
        }
}
