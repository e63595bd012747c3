/*
 * Declares playback state and commands: streams for active items, the current and playing
 * ItemInfo, duration, and the regular and schedule playlists. It also declares menu-template and
 * home-item flags and a PlayerState snapshot. Commands cover play, stop, moving forward, jumping
 * to an item id, and setting or clearing each playlist and the parent and menu templates.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.model.persistence.CurrentPlaylist
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.shared.redux.states.PlayerState
import co.belsano.lighthouse.util.Optional

import io.reactivex.rxjava3.core.Observable

interface PlayerReduxProvider {
    val watchAreThereActiveItems: Observable<Boolean>
    val watchIsThereACurrentItemAvailable: Observable<Boolean>
    val watchCurrentItem: Observable<ItemInfo>
    val watchCurrentItemPlaying: Observable<ItemInfo>
    val watchCurrentItemDuration: Observable<Long>
    val watchCurrentPlaylist: Observable<Optional<CurrentPlaylist>>
    val watchShouldShowMenuTemplateUseCase: Observable<Boolean>
    val watchIfPlaybackWasStopped: Observable<Boolean>
    /**
     * Like watchCurrentPlaylist, it wraps the playlist in Optional, because RxJava 3 streams
     * cannot emit null.
     */
    val watchCurrentSchedulePlaylist: Observable<Optional<CurrentPlaylist>>
    val getPlayerState: PlayerState
    val watchSingleItemPlaying: Observable<ItemInfo>
    val watchShouldGoToHomeItem: Observable<Boolean>
    /**
     * A nullable snapshot, while the stream form above uses Optional for the same absence.
     */
    val currentPlaylist: CurrentPlaylist?

    fun updateActiveItems(items: List<ItemInfo>)

    fun updateCurrentItem(itemId: Int)

    fun play()

    val isPlaying: Boolean

    fun stop()

    fun moveForward()

    fun goToFromMoving(itemId: Int)

    /**
     * This call and updateCurrentSchedulePlaylist both take a CurrentPlaylist, and each has its
     * own clean call, so the regular and schedule playlists are set and cleared separately.
     */
    fun updateCurrentPlaylist(currentPlaylist: CurrentPlaylist)

    fun cleanCurrentPlaylist()

    fun cleanParentTemplate()

    fun addParentTemplate()

    fun removeMenuTemplate()

    fun updateCurrentSchedulePlaylist(currentPlaylist: CurrentPlaylist)

    fun cleanCurrentSchedulePlaylist()

    val isOnlyPlayingOneItem: Boolean

    fun showMenuTemplate()
}
