/*
 * Starts a schedule content playlist refresh or deletion whenever the schedule content version
 * changes. It only does so while the user is authenticated and no schedule content is being
 * processed. Each authentication emission subscribes to the "processing" flag's not-processing
 * signals, and each of those subscribes afresh to the version stream. The chain is built from
 * three extension-function properties applied inside-out in `pipeline`. The final stage logs each
 * version and dispatches one of two redux actions.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.util.filterFalse

import io.reactivex.rxjava3.core.Observable

class CompareScheduleContentVersionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val beatReduxProvider: BeatReduxProvider,
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider
) : UseCase<String>() {

    override val pipeline: Observable<String>
        get() = getCompareVersions(
            getWatchScheduleContentVersionChanges(
                authenticationReduxProvider.watchIsAuthenticated
                    .getWatchIsProcessNotInProgress
            )
        )

    /**
     * `switchMap` restarts this inner stream on every authentication emission. `takeWhile`
     * completes it as soon as a not-processing signal arrives while `isAuthenticated` reads false,
     * so only a later authentication emission revives it.
     */
    private val Observable<Unit>.getWatchIsProcessNotInProgress: Observable<Unit>
        get() = switchMap {
            contentPlaylistReduxProvider.watchIsScheduleContentBeingProcessed.filterFalse()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private val getWatchScheduleContentVersionChanges: Observable<Unit>.() -> Observable<String>
        get() = {
            switchMap {
                // Each new not-processing signal replaces the previous version subscription.
                // `takeWhile` ends it for good on the first version seen while logged out or while
                // processing is underway.
                beatReduxProvider.watchScheduleContentVersion
                    .takeWhile {
                        authenticationReduxProvider.isAuthenticated
                                && !contentPlaylistReduxProvider.isScheduleContentBeingProcessed
                    }
            }
        }

    private val getCompareVersions: Observable<String>.() -> Observable<String>
        get() = {
            doOnNext { newVersion ->
                log.d("🔎🌆 New schedule content version: $newVersion")

                // "0.0" stands for a missing schedule content version
                if (newVersion == "0.0") {
                    // Any other string, including one the daily schedule step stored from a real
                    // server version, goes to requesting instead.
                    contentPlaylistReduxProvider.startScheduleContentPlaylistDeletion()
                } else {
                    contentPlaylistReduxProvider.startScheduleContentPlaylistRequesting()
                }
            }
        }
}
