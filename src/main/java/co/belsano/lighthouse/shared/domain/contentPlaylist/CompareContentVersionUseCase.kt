/*
 * Requests or deletes the content playlist whenever the content version changes. Each
 * authentication emission restarts a watch on the content-processing flag. Each emission of that
 * watch restarts a watch on the content version. Both watches end once the user is logged out, and
 * the version watch also ends when processing starts. Each version that gets through triggers one
 * redux action and is then emitted unchanged.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.util.filterFalse
import io.reactivex.rxjava3.core.Observable

class CompareContentVersionUseCase(
	private val authenticationReduxProvider: AuthenticationReduxProvider,
	private val beatReduxProvider: BeatReduxProvider,
	private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider
) : UseCase<String>() {

	override val pipeline: Observable<String> get() {
		return authenticationReduxProvider.watchIsAuthenticated
			.getWatchIsProcessNotInProgress()
			.getWatchContentVersionChanges()
			.getCompareVersions()
	}

	private fun Observable<Unit>.getWatchIsProcessNotInProgress(): Observable<Unit> {
		// switchMap drops the previous processing watch on each new authentication emission, so
		// only one is live at a time.
		return this.switchMap {
			contentPlaylistReduxProvider.watchIsContentBeingProcessed
				.filterFalse()
				.takeWhile { authenticationReduxProvider.isAuthenticated }
		}
	}

	private fun Observable<Unit>.getWatchContentVersionChanges(): Observable<String> {
		// Starting processing completes this version watch, so versions emitted during processing
		// trigger nothing until the next idle signal restarts it.
		return this.switchMap {
			beatReduxProvider.watchContentVersion
				.takeWhile {
					authenticationReduxProvider.isAuthenticated && !contentPlaylistReduxProvider.isContentBeingProcessed
				}
		}
	}

	private fun Observable<String>.getCompareVersions(): Observable<String> {
		// doOnNext only fires the redux action; the version string passes through as the use case
		// result.
		return this.doOnNext { newVersion ->
			log.d("🔎🌆 New content version: $newVersion")
			// Version "0.0" deletes the content playlist, any other version requests it
			when (newVersion) {
				"0.0" -> contentPlaylistReduxProvider.startContentPlaylistDeletion()
				else -> contentPlaylistReduxProvider.startContentPlaylistRequesting()
			}
		}
	}

}
