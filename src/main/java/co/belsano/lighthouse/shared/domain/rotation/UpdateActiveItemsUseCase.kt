/*
 * Keeps the player state's list of active items in step with the current playlist and the items
 * stored for it. Each authentication emission restarts a watch of the current playlist, and every
 * non-null playlist yields its id. That id switches to a database query of the playlist's playable
 * items, and each list the query emits replaces the active items. Both watches end at the first
 * value seen while logged out.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

/**
 * Updates the list of Active Items in Redux based on any changes made to the Item entity
 * within the local database and changes made to the Current Playlist.
 */
class UpdateActiveItemsUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val itemViewsDaoProvider: ItemViewsDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider
) : UseCase<List<ItemInfo>>() {

    override val pipeline: Observable<List<ItemInfo>>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .let(::getWatchCurrentPlaylistId)
            .let(::getWatchPlayableItems)
            .let(::informAppState)

    private fun getWatchCurrentPlaylistId(source: Observable<Unit>) = source
        .switchMap {
            // Empty playlist values are skipped, so clearing the playlist leaves the last active
            // items in place.
            playerReduxProvider.watchCurrentPlaylist
                .filterOptionalNotNull()
                .map { it.playlistId }
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    /**
     * Switching on the playlist id drops the query for the old playlist, so a late result from it
     * cannot overwrite the new playlist's items.
     */
    private fun getWatchPlayableItems(source: Observable<String>) = source
        .switchMap { playlistId ->
            itemViewsDaoProvider.getPlayableItems(playlistId)
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private fun informAppState(source: Observable<List<ItemInfo>>) = source
        .doOnNext {
            playerReduxProvider.updateActiveItems(it)
        }
}
