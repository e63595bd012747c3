package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.persistence.ContentPlaylistItemsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

class RestoreChannelUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
    private val playlistItemsViewsDaoProvider: PlaylistItemsViewsDaoProvider
) : UseCase<ChannelStatus>() {

    /**
     * Each authentication emission restarts the wait. A status is emitted only when the channel is
     * missing, has no item list, or has no active items, so a playable channel produces nothing
     * here.
     */
    override val pipeline: Observable<ChannelStatus>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .getWatchContentSavingStatus()
            .getGetCurrentChannel()
            .getCalculateChannelState()
            .getInformAppState()

    /**
     * Waits for a pending content saving, as long as the device stays authenticated
     * */
    private fun Observable<Unit>.getWatchContentSavingStatus() =
        switchMap {
            // takeWhile checks isAuthenticated when a pending signal arrives. Once that is false,
            // the inner stream completes until authentication emits again.
            contentPlaylistReduxProvider.watchContentSavingPending
                .filterTrue()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    /**
     * Figure out which channel should be restored (which channel we can get the content from
     * the local persistence)
     * */
    private fun Observable<Unit>.getGetCurrentChannel(): Observable<Optional<ContentPlaylistItemsEntity?>> {
        return map {
            val currentContentPlaylist = playlistItemsViewsDaoProvider.getCurrentContentPlaylist()

            log.d(
                "🔎🌆 Channel '${currentContentPlaylist?.contentPlaylistEntity?.playlistId} - " +
                        "${currentContentPlaylist?.contentPlaylistEntity?.name}' is being restored..."
            )

            // RxJava map cannot emit null, so a missing playlist is wrapped in Optional and
            // becomes NoChannel in the next step.
            currentContentPlaylist.getOptional()
        }
    }

    /**
     * Calculate to which status the app will be go if the channel is restored using the
     * data from the database
     *
     * A channel with at least one item not explicitly disabled emits nothing
     * */
    private fun Observable<Optional<ContentPlaylistItemsEntity?>>.getCalculateChannelState(): Observable<ChannelStatus> =
        filterOptionalNotNull {
            val contentPlaylist = it.value ?: return@filterOptionalNotNull ChannelStatus.NoChannel
            val items = contentPlaylist.items
                ?: return@filterOptionalNotNull ChannelStatus.ChannelWithoutItems(contentPlaylist.contentPlaylistEntity.name)

            // An item with play == null counts as active. An empty list also ends up here: a null
            // item list gives ChannelWithoutItems, but an empty one gives
            // ChannelWithoutActiveItems.
            if (items.firstOrNull { item -> item.play != false } == null) {
                ChannelStatus.ChannelWithoutActiveItems(contentPlaylist.contentPlaylistEntity.name)
            } else {
                // filterOptionalNotNull drops this null, so completeContentSaving is not called
                // for a channel with active items.
                null
            }
        }

    /**
     * This will set the state of the application
     * */
    private fun Observable<ChannelStatus>.getInformAppState() =
        doOnNext { contentPlaylistReduxProvider.completeContentSaving(it) }
}
