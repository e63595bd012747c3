/*
 * Starts either deletion or requesting of scheduled audio content, depending on each new scheduled
 * version, through the audio playlist redux provider. The pipeline has three stages. Each
 * authentication emission switches to a stream of moments when processing is reported as not in
 * progress. Each of those switches to the scheduled version stream. Each version that gets through
 * is compared in getCompareVersions. Both inner streams end through takeWhile once authentication
 * is lost, so a later upstream emission is needed before versions flow again.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AudioPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.util.filterFalse
import io.reactivex.rxjava3.core.Observable

class CompareScheduledAudioContentVersionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val beatReduxProvider: BeatReduxProvider,
    private val audioPlaylistReduxProvider: AudioPlaylistReduxProvider
) : UseCase<String>() {
    override val pipeline: Observable<String> get() {
        return authenticationReduxProvider.watchIsAuthenticated.let(::getWatchIsProcessNotInProgress)
            .let(::getWatchScheduledAudioContentVersionChanges)
            .let(::getCompareVersions)
    }

    /**
     * Scheduled audio playlist version check should not be executed if process is still in progress.
     */
    private fun getWatchIsProcessNotInProgress(authenticationChanges: Observable<Unit>): Observable<Unit> {
        return authenticationChanges.switchMap {
            audioPlaylistReduxProvider.watchScheduledAudioContentIsBeingProcessed
                .filterFalse()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }
    }

    /**
     * Version changes are only passed on while authenticated and while no scheduled audio content
     * is being processed.
     */
    private fun getWatchScheduledAudioContentVersionChanges(processChanges: Observable<Unit>): Observable<String> {
        return processChanges.switchMap {
            beatReduxProvider.watchScheduleAudioPlaylistVersion
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated
                    && !audioPlaylistReduxProvider.isScheduledAudioContentBeingProcessed
                }
        }
    }

    private fun getCompareVersions(versionChanges: Observable<String>): Observable<String> {
        return versionChanges.doOnNext { newVersion ->
            log.d("🔎📢 New scheduled audio content version: $newVersion")

            val scheduledLocalAudioContentVersion = "0.0"
            // For example, a version of "0.0" starts deletion, while "1.2" or any other string
            // starts requesting.
            if (newVersion == scheduledLocalAudioContentVersion)
                audioPlaylistReduxProvider.startScheduledAudioContentDeletion() // For deletion.
            else
                audioPlaylistReduxProvider.startScheduledAudioContentRequesting() // For requesting.
        }
    }
}
