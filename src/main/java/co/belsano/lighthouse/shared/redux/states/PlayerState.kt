/*
 * Holds playback state as one immutable value: a status, the loaded and scheduled playlists, the
 * active items and item stack, the previous, current and next items, and flags for navigation.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.model.persistence.CurrentPlaylist
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull
import java.util.Stack

/**
 * Every field has a default, so PlayerState() means a stopped player with every Optional set to
 * optionalNull and every flag false.
 */
data class PlayerState(
  val status: Status = Status.Stopped,
  val currentPlaylist: Optional<CurrentPlaylist> = optionalNull,
  val activeItems: Optional<List<ItemInfo>> = optionalNull,
  val itemStack: Optional<Stack<ItemInfo>> = optionalNull,
  val previousItem: Optional<ItemInfo> = optionalNull,
  val currentItem: Optional<ItemInfo> = optionalNull,
  val nextItem: Optional<ItemInfo> = optionalNull,
  val parentTemplateIsPlayable: Boolean = false,
  val shouldShowMenuTemplate: Boolean = false,
  val goHome: Boolean = false,
  val goBack: Boolean = false,
  val currentSchedulePlaylist: Optional<CurrentPlaylist> = optionalNull
) {
  enum class Status {
    Playing, Paused, Stopped
  }
}
