/*
 * Sets failed or in-progress downloads back to queued when an app launch is signalled while the
 * user is authenticated. Each authentication emission starts a new watch on launches. That watch
 * ends at the first launch seen while not authenticated.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class RetriggerDownloadsUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val mediaDaoProvider: MediaDaoProvider,
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit> get() = authenticationReduxProvider.watchIsAuthenticated
        .let(::getWatchAppLaunch)
        .let(::getRetriggerDownloads)

    private fun getWatchAppLaunch(watchAppLaunch: Observable<Unit>) = watchAppLaunch
        .switchMap {
            lifecycleReduxProvider.watchAppLaunched
                .filterTrue()
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated
                }
        }

    private fun getRetriggerDownloads(retriggerDownloads: Observable<Unit>) = retriggerDownloads
        .switchMapSingle { mediaDaoProvider.updateFailedOrDownloadingStatusToQueued }
}
