/*
 * Starts a settings request whenever a new settings version arrives while the user is
 * authenticated. Each authentication signal restarts the watch on the version stream, and each
 * version that passes is logged and triggers startSettingsRequesting.
 */
package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider

import io.reactivex.rxjava3.core.Observable

class CompareSettingsVersionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val beatReduxProvider: BeatReduxProvider,
    private val settingsReduxProvider: SettingsReduxProvider
) : UseCase<String>() {

    override val pipeline: Observable<String> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .let(::getWatchSettingsVersionChanges)
            .let(::getCompareVersions)
    }

    private fun getWatchSettingsVersionChanges(watchSettingsVersionChanges: Observable<Unit>): Observable<String> {
        return watchSettingsVersionChanges
            .switchMap {
                beatReduxProvider.watchSettingsVersion
                    .takeWhile {
                        // takeWhile completes the inner stream at the first version seen while
                        // logged out or while settings are being processed. That version is
                        // discarded, and later versions are ignored until the next authentication
                        // signal resubscribes.
                        authenticationReduxProvider.isAuthenticated &&
                                settingsReduxProvider.isSettingsBeingProcessed.not()
                    }
            }
    }

    private fun getCompareVersions(compareVersions: Observable<String>): Observable<String> {
        return compareVersions
            .doOnNext { newVersion ->
                log.d("🔎🎛 New settings version: $newVersion")
                settingsReduxProvider.startSettingsRequesting()
            }
    }
}
