/*
 * While the information screen is active, this follows the current playlist and turns that
 * playlist's sorted items into a channel status. It then maps the status to a route and dispatches
 * navigation to that route. Both playlist and item streams are switchMapped, so a newer playlist
 * replaces the older item watch. Both streams also stop once the app leaves the information route.
 * With no playlist id, the single result is the NoChannel information route.
 */
package co.belsano.lighthouse.shared.domain.navigation

import co.belsano.lighthouse.model.persistence.CurrentPlaylist
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.rotation.toChannelStatus
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.InformationType
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class InformationNavigationUseCase(
    private val navigationReduxProvider: NavigationReduxProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val contentPlaylistDaoProvider: ContentPlaylistDaoProvider,
    private val itemViewsDaoProvider: ItemViewsDaoProvider,
) : UseCase<Route>() {
    /**
     * The order matters here: activity signal, then playlist, then channel status, then route,
     * then navigation.
     */
    override val pipeline: Observable<Route>
        get() =
            watchIsInformationActivity()
                .watchCurrentPlaylist()
                .watchPlayableItems()
                .evaluateRoute()
                .navigate()

    private fun watchIsInformationActivity(): Observable<Unit> {
        // filterTrue passes only true values, which start the chain as Unit signals.
        return navigationReduxProvider.getWatchIsInformationActivity().filterTrue()
    }

    private fun Observable<Unit>.watchCurrentPlaylist(): Observable<Optional<CurrentPlaylist>> {
        // This is switchMap, so each information-activity signal replaces the previous playlist
        // watcher. Each watcher ends on the first playlist emission after the information route is
        // left.
        return switchMap {
            playerReduxProvider
                .watchCurrentPlaylist
                .takeWhile { navigationReduxProvider.isInInformationRoute() }
        }
    }

    private fun Observable<Optional<CurrentPlaylist>>.watchPlayableItems(): Observable<ChannelStatus> {
        // Each playlist emission replaces the item stream that the previous playlist started.
        return switchMap { playlist ->
            val playlistId: String? = playlist.value?.playlistId
            (if (playlistId != null) {
                // This lookup runs once for each playlist emission, so the channel name stays
                // fixed for the life of that item stream.
                val playlistEntity = contentPlaylistDaoProvider.getContentPlaylist(playlistId = playlistId)
                // A missing playlist entity gives an empty channel name rather than stopping the
                // stream.
                val channelName: String = playlistEntity?.name ?: ""
                // flatMap with just converts each sorted item list into one ChannelStatus.
                // takeWhile ends the stream at the first list emitted after the information route
                // is left.
                itemViewsDaoProvider
                    .getSortedItemList(playlistId = playlistId)
                    .flatMap { itemViews ->
                        Observable.just(itemViews.toChannelStatus(name = channelName))
                    }
                    .takeWhile { navigationReduxProvider.isInInformationRoute() }
            } else {
                // A null playlist id falls through to the elvis, which emits NoChannel once.
                null
            })
                ?: Observable.just(ChannelStatus.NoChannel)
        }
    }

    private fun Observable<ChannelStatus>.evaluateRoute(): Observable<Route> {
        // The when covers every ChannelStatus case and never returns null, so every status yields
        // a route. For example, Downloading maps to Progress, and ChannelWithoutItems("News") maps
        // to an Information route that carries "News".
        return filterOptionalNotNull { status ->
            when (status) {
                is ChannelStatus.Ready -> Route.Player
                is ChannelStatus.Downloading -> Route.Progress
                is ChannelStatus.ChannelWithoutActiveItems -> {
                    Route.Information(
                        type = InformationType.ChannelWithoutActiveItems(
                            channelName = status.channelName,
                        ),
                    )
                }
                is ChannelStatus.ChannelWithoutItems -> {
                    Route.Information(
                        type = InformationType.ChannelWithoutItems(
                            channelName = status.channelName,
                        ),
                    )
                }
                is ChannelStatus.NoChannel -> {
                    Route.Information(
                        type = InformationType.NoChannel,
                    )
                }
            }
        }
    }

    private fun Observable<Route>.navigate(): Observable<Route> {
        // Navigation is dispatched before the route reaches subscribers.
        return doOnNext { navigationReduxProvider.navigate(route = it) }
    }
}
