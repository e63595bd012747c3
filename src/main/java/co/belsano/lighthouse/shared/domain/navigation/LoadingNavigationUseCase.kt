/*
 * Decides where the app goes once the loading screen has been shown. Each time the
 * loading-activity flag turns true, the pipeline waits a fixed delay, then follows the current
 * playlist while the route stays Loading. It turns the playlist's sorted item list into a
 * ChannelStatus and maps that status to the player, progress or an information screen. Each stage
 * after the delay uses switchMap, so a newer upstream value cancels the work started for an older
 * one.
 */
package co.belsano.lighthouse.shared.domain.navigation

import co.belsano.lighthouse.model.persistence.CurrentPlaylist
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.rotation.toChannelStatus
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.InformationType
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class LoadingNavigationUseCase(
    private val navigationReduxProvider: NavigationReduxProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val contentPlaylistDaoProvider: ContentPlaylistDaoProvider,
    private val itemViewsDaoProvider: ItemViewsDaoProvider,
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider
) : UseCase<Pair<ChannelStatus, Route>>() {

    override val pipeline: Observable<Pair<ChannelStatus, Route>> get() = watchIsLoadingActivity()
        .delayPeriod()
        .watchCurrentPlaylist()
        .watchPlayableItems()
        .evaluateRoute()
        .navigate()

    private fun watchIsLoadingActivity(): Observable<Unit> = navigationReduxProvider
        .getWatchIsLoadingActivity()
        .filterTrue()

    // Keeps the loading screen visible for three seconds before evaluating the route.
    private fun Observable<Unit>.delayPeriod(): Observable<Unit> = switchMap {
        // interval emits its first tick only after one full period, and take(1) completes right
        // after it, so this is a one-shot timer; switchMap restarts it if the flag turns true
        // again during the wait.
        Observable.interval(Constants.TimeConstants.LOADING_DELAY_SECONDS, TimeUnit.SECONDS).take(1).toUnit()
    }

    /**
     * switchMap drops the earlier playlist subscription when a new loading visit begins, and
     * takeWhile ends it when the route leaves Loading.
     */
    private fun Observable<Unit>.watchCurrentPlaylist(): Observable<Optional<CurrentPlaylist>> = switchMap {
        playerReduxProvider
            .watchCurrentPlaylist
            .takeWhile { navigationReduxProvider.isInRoute(Route.Loading) }
    }

    private fun Observable<Optional<CurrentPlaylist>>.watchPlayableItems(): Observable<ChannelStatus> =
        switchMap { currentPlaylist ->
            currentPlaylist.value?.playlistId?.let { playlistId ->
                val name = contentPlaylistDaoProvider.getContentPlaylist(playlistId)?.name ?: ""
                itemViewsDaoProvider
                    .getSortedItemList(playlistId)
                    .map { it.toChannelStatus(name) }
                    .takeWhile { navigationReduxProvider.isInRoute(Route.Loading) }
            } ?: Observable.just(ChannelStatus.NoChannel)
        }

    private fun Observable<ChannelStatus>.evaluateRoute(): Observable<Pair<ChannelStatus, Route>> =
        filterOptionalNotNull {
            // For example, a Downloading status becomes the pair of that status and Progress; the
            // status travels with the route so navigate can pass it on.
            when (it) {
                is ChannelStatus.ChannelWithoutActiveItems -> {
                    it to Route.Information(InformationType.ChannelWithoutActiveItems(it.channelName))
                }
                is ChannelStatus.ChannelWithoutItems -> {
                    it to Route.Information(InformationType.ChannelWithoutItems(it.channelName))
                }
                is ChannelStatus.Ready -> it to Route.Player
                is ChannelStatus.Downloading -> it to Route.Progress
                is ChannelStatus.NoChannel -> it to Route.Information(InformationType.NoChannel)
            }
        }

    private fun Observable<Pair<ChannelStatus, Route>>.navigate(): Observable<Pair<ChannelStatus, Route>> =
        doOnNext { (status, route) ->
            contentPlaylistReduxProvider.completeContentSaving(status)
            // The status is passed to completeContentSaving before the route changes, and the pair
            // is still emitted downstream after both calls.
            navigationReduxProvider.navigate(route)
        }
}
