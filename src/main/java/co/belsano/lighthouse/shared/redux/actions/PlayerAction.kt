/*
 * Defines the closed set of player actions dispatched through the shared Action interface.
 * Commands without data are singleton objects, while data classes carry the playlist, status, item
 * id or item list a handler needs. Because the class is sealed, a `when` over PlayerAction can be
 * exhaustive.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.model.persistence.CurrentPlaylist
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.shared.redux.states.PlayerState
import co.belsano.lighthouse.util.Action

sealed class PlayerAction : Action {
    data object Play : PlayerAction()
    data object Pause : PlayerAction()
    data object Rewind : PlayerAction()
    data object Forward : PlayerAction()
    data object RemoveMenuTemplate : PlayerAction()
    data object AddMenuTemplate : PlayerAction()
    data object AddParentTemplate : PlayerAction()
    data object CleanParentTemplate : PlayerAction()
    data object Back : PlayerAction()
    data object HomeItemRequested : PlayerAction()
    /**
     * Update and Clean actions come in pairs: one pair for the current playlist and one for the
     * schedule playlist. Both Update actions carry a CurrentPlaylist.
     */
    data class UpdateCurrentPlaylistId(val currentPlaylist: CurrentPlaylist) : PlayerAction()
    data object CleanCurrentPlaylistId : PlayerAction()
    data class UpdateCurrentSchedulePlaylistId(val currentPlaylist: CurrentPlaylist) : PlayerAction()
    data object CleanScheduleCurrentPlaylistId : PlayerAction()
    data class UpdatePlaybackStatus(val status: PlayerState.Status) : PlayerAction()
    /**
     * Names the item by its Int id only, while UpdateActiveItems carries full ItemInfo objects.
     */
    data class UpdateCurrentItem(val itemId: Int) : PlayerAction()
    data class UpdateActiveItems(val activeItems: List<ItemInfo>) : PlayerAction()
    data class GoToFromInteractive(val itemId: Int) : PlayerAction()
}
