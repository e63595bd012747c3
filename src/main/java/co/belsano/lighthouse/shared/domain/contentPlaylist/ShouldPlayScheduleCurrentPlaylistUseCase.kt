/*
 * Emits the playlist the schedule says should play now and keeps the player's redux state in step
 * with it. While the user is authenticated, a one-second ticker looks up today's scheduled
 * playlist id, loads its content playlist, and clears the player's schedule playlist when there is
 * none. Each new playlist entity switches the stream to watching that playlist's sorted items,
 * turned into a ChannelStatus and paired with a CurrentPlaylist. That inner stream ends once
 * today's schedule names another id. Every pair updates or clears the player state, and only the
 * CurrentPlaylist goes downstream.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.CurrentPlaylist
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.rotation.toChannelStatus
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduleContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

class ShouldPlayScheduleCurrentPlaylistUseCase(
    internal val authenticationReduxProvider: AuthenticationReduxProvider,
    internal val dateManager: DateManager,
    internal val scheduleContentPlaylistDaoProvider: ScheduleContentPlaylistDaoProvider,
    private val itemViewsDaoProvider: ItemViewsDaoProvider,
    private val contentPlaylistDaoProvider: ContentPlaylistDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider
) : UseCase<CurrentPlaylist>() {
    override val pipeline: Observable<CurrentPlaylist> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .periodicallyCheckAuthenticationStatus()
            .getCurrentScheduleContentPlaylistEntity()
            .watchPlayableItems()
            .informAppState()

    /**
     * Each authentication emission restarts the ticker. The first tick comes one second later, and
     * takeWhile stops the ticker as soon as isAuthenticated reads false.
     */
    private fun Observable<Unit>.periodicallyCheckAuthenticationStatus() =
        this.switchMap { Observable.interval(1, TimeUnit.SECONDS).takeWhile { authenticationReduxProvider.isAuthenticated }.toUnit() }

    private fun Observable<Unit>.getCurrentScheduleContentPlaylistEntity(): Observable<ContentPlaylistEntity> = this
        .map {
            // This runs on every tick, so a change of date or schedule is seen within about a
            // second.
            val playlistId = scheduleContentPlaylistDaoProvider.getSchedulePlaylistIdByDate(dateManager.getCurrentDate())
            val contentPlaylist = playlistId?.let { contentPlaylistDaoProvider.getContentPlaylist(it) }
            if (contentPlaylist == null) {
                // No scheduled playlist for the current date (or no matching content playlist): clear the current one.
                playerReduxProvider.cleanCurrentSchedulePlaylist()
            }
            // Wrapping the value in an Optional lets the null case take part in
            // distinctUntilChanged. A sequence A, none, A emits A twice, while repeated equal
            // entities pass only once and so don't restart the switchMap below.
            contentPlaylist.getOptional()
        }
        .distinctUntilChanged()
        .filterOptionalNotNull()

    /**
     * switchMap drops the previous playlist's item stream when a different entity arrives.
     */
    private fun Observable<ContentPlaylistEntity>.watchPlayableItems() = this
        .switchMap { contentPlaylistEntity ->
            val playlistId = contentPlaylistEntity.playlistId
            val name = contentPlaylistEntity.name
            val currentScheduleContentPlaylist = itemViewsDaoProvider.getSortedItemList(playlistId)
                .map { it.toChannelStatus(name) }
                .map { Pair(it, CurrentPlaylist(playlistId, contentPlaylistEntity.menuTemplateId, contentPlaylistEntity.parentTemplateId)) }
                .takeWhile {
                    // The schedule is checked only when an item list emits, not on a timer. So the
                    // inner stream completes at the first emission after the schedule moves to
                    // another id.
                    scheduleContentPlaylistDaoProvider.getSchedulePlaylistIdByDate(dateManager.getCurrentDate()) == playlistId
                }
            currentScheduleContentPlaylist.distinctUntilChanged()
        }

    private fun Observable<Pair<ChannelStatus, CurrentPlaylist>>.informAppState() = this
        .doOnNext {
            // For NoChannel the player state is cleared, but the CurrentPlaylist is still passed
            // downstream.
            when (it.first) {
                is ChannelStatus.NoChannel -> playerReduxProvider.cleanCurrentSchedulePlaylist()
                else -> playerReduxProvider.updateCurrentSchedulePlaylist(it.second)
            }
        }.map { it.second }
}
