/*
 * Decides where to go from the progress screen based on the content playlist saving status. Each
 * progress-activity signal starts a watch of that status, which lives only while the route is
 * still Progress. Each status is mapped to a route and navigated to as a side effect, and those
 * routes are emitted downstream.
 */
package co.belsano.lighthouse.shared.domain.navigation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.InformationType
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class ProgressNavigationUseCase(
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
    private val navigationReduxProvider: NavigationReduxProvider
) : UseCase<Route>() {

    override val pipeline: Observable<Route>
        get() = watchIsProgressActivity
            .getWatchContentSavingStatus()
            .getEvaluateRoute()
            .getNavigate()

    private val watchIsProgressActivity: Observable<Unit>
        get() = navigationReduxProvider.getWatchIsProgressActivity().filterTrue()

    private fun Observable<Unit>.getWatchContentSavingStatus(): Observable<SavingStatus> =
        switchMap {
            // switchMap cancels the earlier status watch on each new activity signal. takeWhile
            // checks the current route rather than the status, so the first status seen after
            // leaving Progress is dropped and the watch completes.
            contentPlaylistReduxProvider.watchContentSavingStatus.takeWhile {
                navigationReduxProvider.isInRoute(Route.Progress)
            }
        }

    private fun Observable<SavingStatus>.getEvaluateRoute(): Observable<Route> =
        filterOptionalNotNull { contentSavingStatus ->
            when (contentSavingStatus) {
                is SavingStatus.SavingPlayListCompleted -> contentSavingStatus.channelStatus.run {
                    // Inside run, this is the completed channelStatus, and the when must cover
                    // every ChannelStatus case because it is used as a value. For example,
                    // ChannelWithoutItems yields an Information route carrying its channelName,
                    // while Downloading yields noNavigationRequired() instead of a route.
                    when (this) {
                        is ChannelStatus.Ready -> Route.Player
                        is ChannelStatus.Downloading -> noNavigationRequired()
                        is ChannelStatus.NoChannel -> Route.Information(InformationType.NoChannel)
                        is ChannelStatus.ChannelWithoutItems -> Route.Information(
                            InformationType.ChannelWithoutItems(
                                channelName
                            )
                        )
                        is ChannelStatus.ChannelWithoutActiveItems -> Route.Information(
                            InformationType.ChannelWithoutActiveItems(
                                channelName
                            )
                        )
                    }
                }
                else -> Route.Loading
            }
        }

    private fun Observable<Route>.getNavigate(): Observable<Route> =
        doOnNext { navigationReduxProvider.navigate(it) }
}
