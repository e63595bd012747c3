/*
 * Reduces player state for three action families: PlayerActions are handled here in detail, while
 * a completed logout or a content save with no channel resets to a fresh PlayerState, and anything
 * else passes through. Navigation keeps a previous/current/next window over activeItems, filled
 * via previousPlayableItem and nextPlayableItem. Interactive jumps push onto itemStack, Back pops
 * it and Forward discards it. The Stack object held in itemStack is pushed and popped in place,
 * not copied. Rewind, UpdateCurrentItem and GoToFromInteractive return the incoming state
 * untouched when their lookup fails.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.domain.rotation.nextPlayableItem
import co.belsano.lighthouse.shared.domain.rotation.previousPlayableItem
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.ContentPlaylistAction
import co.belsano.lighthouse.shared.redux.actions.PlayerAction
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.shared.redux.states.PlayerState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.getOptionalNull
import java.util.Stack

val playerReducer: (PlayerState, Action) -> PlayerState = { state, action ->
    when (action) {
        is PlayerAction -> action.handle(state)
        is AuthenticationAction -> action.handle(state)
        is ContentPlaylistAction -> action.handle(state)
        else -> state
    }
}

private fun PlayerAction.handle(state: PlayerState): PlayerState = when (this) {
    is PlayerAction.UpdatePlaybackStatus -> state.copy(status = status)
    is PlayerAction.UpdateActiveItems -> {
        // The current item is the first playable entry of the new list, and previous and next are
        // located relative to it.
        val currentItem = activeItems.firstOrNull(ItemInfo::playable)
        state.copy(
            activeItems = activeItems.getOptional(),
            previousItem = activeItems.previousPlayableItem(currentItem).getOptional(),
            currentItem = currentItem.getOptional(),
            nextItem = activeItems.nextPlayableItem(currentItem).getOptional()
        )
    }
    is PlayerAction.Rewind -> {
        // Step back one item; nothing changes if there is no item two positions back
        val previousItem = state.activeItems.value?.previousPlayableItem(state.currentItem.value) ?: return state
        // Rewind needs a second step back to refill previousItem, and the old current becomes
        // next; with A,B,C,D and current C this gives previous A, current B, next C.
        val oldPreviousItem = state.activeItems.value?.previousPlayableItem(previousItem) ?: return state
        state.copy(
            previousItem = oldPreviousItem.getOptional(),
            currentItem = previousItem.getOptional(),
            nextItem = state.currentItem
        )
    }
    is PlayerAction.Forward -> {
        // Forward shifts the window one step: with A,B,C and current B, previous becomes B and
        // current becomes C. Next becomes the playable item after C, or stays C if there is none.
        val previousItem = state.currentItem
        val currentItem = state.nextItem
        val nextItem = state.activeItems.value?.nextPlayableItem(state.nextItem.value)?.getOptional()
            ?: state.nextItem
        state.copy(
            itemStack = getOptionalNull(),
            previousItem = previousItem,
            currentItem = currentItem,
            nextItem = nextItem,
            goBack = false
        )
    }
    is PlayerAction.Play -> {
        // Play only resumes from Paused; Stopped is not turned into Playing here.
        val newStatus = when (val status = state.status) {
            PlayerState.Status.Stopped,
            PlayerState.Status.Playing -> status
            PlayerState.Status.Paused -> PlayerState.Status.Playing
        }
        state.copy(status = newStatus)
    }
    is PlayerAction.Pause -> {
        // Pause only acts on Playing; Stopped and Paused stay as they are.
        val newStatus = when (val status = state.status) {
            PlayerState.Status.Stopped,
            PlayerState.Status.Paused -> status
            PlayerState.Status.Playing -> PlayerState.Status.Paused
        }
        state.copy(status = newStatus)
    }
    is PlayerAction.AddParentTemplate -> {
        state.copy(
            parentTemplateIsPlayable = true
        )
    }
    is PlayerAction.CleanParentTemplate -> {
        state.copy(
            parentTemplateIsPlayable = false
        )
    }
    is PlayerAction.AddMenuTemplate -> {
        state.copy(
            shouldShowMenuTemplate = true
        )
    }
    is PlayerAction.RemoveMenuTemplate -> {
        state.copy(
            shouldShowMenuTemplate = false
        )
    }
    is PlayerAction.UpdateCurrentItem -> {
        // An itemId not found in activeItems leaves the whole state unchanged, goHome included.
        val info = state.activeItems.value?.find { it.itemId == itemId } ?: return state
        state.copy(
            previousItem = state.currentItem,
            currentItem = info.getOptional(),
            nextItem = state.activeItems.value?.nextPlayableItem(info).getOptional(),
            goHome = false
        )
    }
    is PlayerAction.GoToFromInteractive -> {
        val activeItems = state.activeItems.value ?: return state
        val itemInfo = activeItems.find { it.itemId == itemId } ?: return state

        // Remember where the interactive jump started so Back can return to it
        val stack = state.itemStack.value ?: Stack()
        // Pushing the item being left means peek returns it at once, so it becomes previousItem.
        // Next is the bottom of the stack, where the chain of jumps began. Jumping B to X gives
        // stack [B], next B; jumping on to Y gives stack [B, X], previous X, next B.
        stack.push(state.currentItem.value)
        val oldFirst = stack.peek()

        state.copy(
            itemStack = stack.getOptional(),
            previousItem = oldFirst.getOptional(),
            currentItem = itemInfo.getOptional(),
            nextItem = stack.firstElement().getOptional()
        )
    }
    // Only raises goHome; UpdateCurrentItem is what lowers it again.
    PlayerAction.HomeItemRequested -> {
        state.copy(goHome = true)
    }
    PlayerAction.Back -> {
        val stack = state.itemStack.value ?: Stack()
        var oldFirst: ItemInfo? = null
        var first: ItemInfo? = null
        // With a stack, Back returns to the top entry and points next at the bottom entry. If only
        // one entry is left, next points at the playable item after it. From stack [B, X] at Y:
        // current X, next B, stack [B]; then current B, next the item after B, stack empty.
        if (stack.isNotEmpty()) {
            oldFirst = stack.peek()
            first = if (stack.firstElement() == oldFirst) {
                state.activeItems.value?.nextPlayableItem(oldFirst)
            } else {
                stack.firstElement()
            }
            stack.pop()
        } else {
            // Without a stack, Back returns to previousItem. On a first Back, next is the item
            // after it; after an earlier Back (goBack true), next is the item being left.
            oldFirst = state.previousItem.value
            first = if (state.goBack) state.currentItem.value else state.activeItems.value?.nextPlayableItem(state.previousItem.value)
        }
        // goBack stays true until Forward clears it.
        state.copy(
            itemStack = stack.getOptional(),
            previousItem = state.currentItem,
            currentItem = oldFirst.getOptional(),
            nextItem = first.getOptional(),
            goBack = true
        )
    }
    // Clears the playlist, its items, the current item and both template flags; previousItem,
    // nextItem and itemStack keep their values.
    PlayerAction.CleanCurrentPlaylistId -> {
        state.copy(
            currentPlaylist = getOptionalNull(),
            activeItems = getOptionalNull(),
            currentItem = getOptionalNull(),
            parentTemplateIsPlayable = false,
            shouldShowMenuTemplate = false
        )
    }
    is PlayerAction.UpdateCurrentPlaylistId -> {
        // A template id of 0 forces the matching flag off; any other id keeps the flag, which in
        // this reducer is set only by AddParentTemplate or AddMenuTemplate.
        state.copy(
            parentTemplateIsPlayable = if (currentPlaylist.parentTemplateId == 0) false else state.parentTemplateIsPlayable,
            shouldShowMenuTemplate = if (currentPlaylist.menuTemplateId == 0) false else state.shouldShowMenuTemplate,
            currentPlaylist = currentPlaylist.getOptional()
        )
    }
    PlayerAction.CleanScheduleCurrentPlaylistId -> {
        state.copy(
            currentSchedulePlaylist = getOptionalNull()
        )
    }
    is PlayerAction.UpdateCurrentSchedulePlaylistId -> {
        state.copy(
            currentSchedulePlaylist = currentPlaylist.getOptional()
        )
    }
}

private fun AuthenticationAction.handle(state: PlayerState): PlayerState = when (this) {
    // Only a completed logout resets the player; other authentication actions leave it alone.
    AuthenticationAction.CompleteLogout -> PlayerState()
    else -> state
}

private fun ContentPlaylistAction.handle(state: PlayerState): PlayerState = when (this) {
    is ContentPlaylistAction.CompleteContentSaving -> {
        // Saving content that reports NoChannel returns a default PlayerState; any other channel
        // status keeps the current state.
        when (channelStatus) {
            is ChannelStatus.NoChannel -> PlayerState()
            else -> state
        }
    }
    else -> state
}
