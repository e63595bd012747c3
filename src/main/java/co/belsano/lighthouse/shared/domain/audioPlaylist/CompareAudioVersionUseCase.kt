/*
 * Starts either playlist deletion or a playlist request whenever the audio version changes. Each
 * authentication emission opens a stream of signals that the playlist is not being processed, and
 * each of those signals opens the audio version stream. Because both steps use switchMap, a new
 * upstream emission drops the previous inner subscription.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AudioPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.util.filterFalse

import io.reactivex.rxjava3.core.Observable

class CompareAudioVersionUseCase(private val authenticationReduxProvider: AuthenticationReduxProvider,
                                 private val beatReduxProvider: BeatReduxProvider,
                                 private val audioPlaylistReduxProvider: AudioPlaylistReduxProvider) : UseCase<String>() {

  override val pipeline: Observable<String>
    get() =
      compareVersions(
        watchAudioVersionChanges(
          watchIsProcessNotInProgress(
            authenticationReduxProvider.watchIsAuthenticated
          )
        )
      )

  private fun watchIsProcessNotInProgress(watchIsProcessNotInProgress: Observable<Unit>): Observable<Unit> =
    watchIsProcessNotInProgress
      .switchMap {
        // takeWhile checks login only when a value arrives, so this stream ends at the first
        // emission after logout.
        audioPlaylistReduxProvider.watchAudioPlayListIsBeingProcessed
          .filterFalse()
          .takeWhile { authenticationReduxProvider.isAuthenticated }
      }

  private fun watchAudioVersionChanges(watchAudioVersionChanges: Observable<Unit>): Observable<String> =
    watchAudioVersionChanges
      .switchMap {
        // Ends on the first version seen while logged out or while processing runs, so no version
        // is acted on mid-processing; the next not-processing signal subscribes again.
        beatReduxProvider.watchAudioVersion
          .takeWhile { authenticationReduxProvider.isAuthenticated && audioPlaylistReduxProvider.isAudioBeingProcessed().not() }
      }

  /**
   * Side effect only: the version passes through unchanged to the pipeline's subscriber.
   */
  private fun compareVersions(compareVersions: Observable<String>): Observable<String> =
    compareVersions.doOnNext {
      log.d("🔎📢 New audio version: $it")
      // Version "0.0" deletes the playlist, any other version requests it
      if (it == "0.0") audioPlaylistReduxProvider.startAudioPlaylistDeletion() else audioPlaylistReduxProvider.startAudioPlaylistRequesting()
    }
}
