/*
 * Each time authentication is signalled, this waits for the media DAO's all-downloaded flag to
 * read true, runs the DAO's in-group update, then clears the download progress held in redux. Each
 * step is an extension getter on the Observable, and pipeline chains them in that order.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.MediaReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class UpdateInGroupStatusUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val mediaDaoProvider: MediaDaoProvider,
    private val mediaReduxProvider: MediaReduxProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .watchNoMediaInProgress
            .updateDownloadedInGroup
            .cleanDownloadProgress

    private val Observable<Unit>.watchNoMediaInProgress: Observable<Unit> get() =
        switchMap {
            // switchMap drops the previous watch on each new authentication emission, and
            // takeWhile ends the watch once isAuthenticated reads false, so no update follows loss
            // of authentication.
            mediaDaoProvider.watchIfAllMediaIsDownloaded.filterTrue()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private val Observable<Unit>.updateDownloadedInGroup: Observable<Unit> get() =
        switchMapSingle {
            // switchMapSingle cancels an update still running if another true signal arrives
            // first.
            mediaDaoProvider.updateDownloadedInGroup
        }

    private val Observable<Unit>.cleanDownloadProgress: Observable<Unit> get() =
        doOnNext {
            // Runs only after the update Single succeeds, so progress stays if it errors.
            mediaReduxProvider.cleanDownloadProgress()
        }
}
