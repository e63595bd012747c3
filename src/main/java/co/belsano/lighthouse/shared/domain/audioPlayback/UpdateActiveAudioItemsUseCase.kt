/*
 * Keeps the audio player's list of active items in step with the database while the user is signed
 * in. Each signal from watchIsAuthenticated opens a new subscription to the active audio item
 * list, and switchMap drops the previous one. Each changed list is cut down to playable items
 * using the media path and each item's duration. The result is written into the audio player redux
 * state before it is emitted. Items without a duration are logged and reported to Firebase.
 */
package co.belsano.lighthouse.shared.domain.audioPlayback

import co.belsano.lighthouse.shared.device.AudioRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.rotation.filterPlayableAudioItems
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.persistence.database.providers.AudioItemsMediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.states.AudioItemInfo
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

class UpdateActiveAudioItemsUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val audioItemsMediaDaoProvider: AudioItemsMediaDaoProvider,
    private val audioRepository: AudioRepository,
    private val storageRepository: StorageRepository,
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider,
    private val firebaseProvider: FirebaseProvider
) : UseCase<List<AudioItemInfo>>() {

    override val pipeline: Observable<List<AudioItemInfo>>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .getPlayableAudioItems
            .updateActiveAudioItems

    private val Observable<Unit>.getPlayableAudioItems: Observable<List<AudioItemInfo>>
        get() = switchMap {
            audioItemsMediaDaoProvider.getActiveAudioItemList
                .distinctUntilChanged()
                .filterOptionalNotNull {
                    it.filterPlayableAudioItems(
                        storageRepository.getMediaPath(),
                        audioRepository::getAudioDuration,
                        { mediaId ->
                            log.i("\uD83D\uDCFB Audio without duration $mediaId")
                            firebaseProvider.log(Message.AudioWithoutDuration)
                        }
                    )
                }
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated
                }
        }

    private val Observable<List<AudioItemInfo>>.updateActiveAudioItems: Observable<List<AudioItemInfo>>
        get() = doOnNext{
            audioPlayerReduxProvider.updateActiveAudioItems(it)
        }
}
