/*
 * Marks each newly scheduled content playlist as up to date or pending a content request, then
 * saves those statuses. While the user is authenticated, each scheduled list from the DAO is
 * paired with one snapshot of the locally stored playlist versions. Each entity gets a status from
 * that comparison. Lists that filterNotEmpty drops are never written, and the saved list is
 * emitted only after the status update succeeds.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.persistence.PlaylistVersion
import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduleContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterNotEmpty
import io.reactivex.rxjava3.core.Observable

class CompareLocalContentPlaylistVersionUseCase(
	private val authenticationReduxProvider: AuthenticationReduxProvider,
	private val scheduleContentPlaylistDaoProvider: ScheduleContentPlaylistDaoProvider,
	private val contentPlaylistDaoProvider: ContentPlaylistDaoProvider
) : UseCase<List<ScheduleContentPlaylistEntity>>() {

	override val pipeline: Observable<List<ScheduleContentPlaylistEntity>> get() {
		return authenticationReduxProvider.watchIsAuthenticated
			.getWatchSchedulePlaylistAndVersion()
			.getWatchLocalPlaylistAndVersion()
			.getValidateAndUpdateStatus()
			.filterNotEmpty()
			.getInformAppState()
	}

	private fun Observable<Unit>.getWatchSchedulePlaylistAndVersion()
		: Observable<List<ScheduleContentPlaylistEntity>> {
		return this.switchMap {
			// takeWhile ends this watch on logout; the next authentication emission starts a fresh
			// one through switchMap.
			scheduleContentPlaylistDaoProvider.watchNewScheduleContentPlaylist
				.takeWhile { authenticationReduxProvider.isAuthenticated }
		}
	}

	private fun Observable<List<ScheduleContentPlaylistEntity>>.getWatchLocalPlaylistAndVersion()
		: Observable<Pair<List<ScheduleContentPlaylistEntity>, List<PlaylistVersion>>> {
		// take(1) pairs each scheduled list with a single versions snapshot, so later local
		// version changes alone never re-emit; a newer scheduled list replaces the pair via
		// switchMap.
		return this.switchMap { scheduleContentPlaylist ->
			contentPlaylistDaoProvider.watchPlaylistAndVersion!!
				.map { scheduleContentPlaylist to it }
				.take(1)
		}
	}

	private fun Observable<Pair<List<ScheduleContentPlaylistEntity>, List<PlaylistVersion>>>.getValidateAndUpdateStatus()
		: Observable<List<ScheduleContentPlaylistEntity>> {
		return this.map { (scheduleContentPlaylist, playlistVersions) ->
			// Entities whose playlist version is already stored locally are up to date
			scheduleContentPlaylist.map { entity ->
				val matched = playlistVersions.any {
					// Both the id and the version must match: an entity for playlist A at version
					// 3 with only A at version 2 stored becomes PendingForRequestContent.
					it.playlistId == entity.playlistId && it.version == entity.version
				}
				// copy keeps every other field of the entity and changes only its status.
				entity.copy(status = if (matched) ScheduleStatus.ContentUpdated else ScheduleStatus.PendingForRequestContent)
			}
		}
	}

	private fun Observable<List<ScheduleContentPlaylistEntity>>.getInformAppState()
		: Observable<List<ScheduleContentPlaylistEntity>> {
		// If a newer list arrives before updateStatus completes, switchMapSingle disposes the
		// earlier Single and that list is not emitted.
		return this.switchMapSingle { scheduleContentPlaylist ->
			scheduleContentPlaylistDaoProvider.updateStatus(scheduleContentPlaylist)
				.map { scheduleContentPlaylist }
		}
	}

}
