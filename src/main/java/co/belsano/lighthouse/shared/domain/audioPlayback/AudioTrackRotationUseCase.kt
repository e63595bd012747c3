/*
 * Advances the player to the next track once the current item's duration has run out. Every
 * authentication emission resubscribes to the current audio item, and each item's duration starts
 * a one-shot timer. switchMap drops a pending timer as soon as a newer duration arrives, so only
 * the latest track's timer can fire.
 */
package co.belsano.lighthouse.shared.domain.audioPlayback

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AudioPlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class AudioTrackRotationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val audioPlayerReduxProvider: AudioPlayerReduxProvider,
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = watchCurrentTrackDuration
            .getStartRotationTimer()
            .getInformAppState()

    private val watchCurrentTrackDuration
        get() =
            authenticationReduxProvider
                .watchIsAuthenticated
                .switchMap {
                    audioPlayerReduxProvider
                        .watchCurrentAudioItem
                        .map { currentAudioItem -> currentAudioItem.millisecondsDuration }
                }

    private fun Observable<Long>.getStartRotationTimer() =
        switchMap { millisecondsDuration ->
            Observable
                .timer(millisecondsDuration, TimeUnit.MILLISECONDS)
                .toUnit()
                .takeWhile {
                    // Checked when the timer fires, not when it starts; if false the timer
                    // completes silently and no rotation happens until another duration is
                    // emitted.
                    audioPlayerReduxProvider.isPlaying && authenticationReduxProvider.isAuthenticated
                }
        }

    private fun Observable<Unit>.getInformAppState() =
        doOnNext { audioPlayerReduxProvider.nextTrack() }
}
