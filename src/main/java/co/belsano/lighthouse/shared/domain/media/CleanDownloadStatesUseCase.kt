/*
 * Cancels the current download and clears the downloading media list whenever the stored media
 * list reports empty while the user is signed in. Each authentication emission restarts the
 * empty-list watch, and the two side-effect stages run in order for every emission that gets
 * through.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.MediaReduxProvider
import co.belsano.lighthouse.shared.transfers.TransferRepository
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class CleanDownloadStatesUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val mediaDaoProvider: MediaDaoProvider,
    private val mediaReduxProvider: MediaReduxProvider,
    private val transferRepository: TransferRepository
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .getWatchIfMediaListIsEmpty()
            .getCancelCurrentDownload()
            .getInformAppState()
    }

    private fun Observable<Unit>.getWatchIfMediaListIsEmpty(): Observable<Unit> {
        return switchMap {
            mediaDaoProvider.watchIfMediaListIsEmpty
                .filterTrue()
                .takeWhile {
                    // Checked per emission, so the first value after sign-out completes the watch
                    // rather than triggering a cleanup.
                    authenticationReduxProvider.isAuthenticated
                }
        }
    }

    private fun Observable<Unit>.getCancelCurrentDownload(): Observable<Unit> {
        return doOnNext {
            // A null name means nothing is downloading, so no cancel is requested.
            mediaReduxProvider.getCurrentDownloadingMediaName?.let {
                transferRepository.cancelCurrentDownload(it)
            }
        }
    }

    private fun Observable<Unit>.getInformAppState(): Observable<Unit> {
        // Runs after the cancel step for the same emission, so the download name is read before
        // the list is cleaned.
        return doOnNext {
            mediaReduxProvider.cleanDownloadingMediaList()
        }
    }
}
