/*
 * Tracks two separate saving statuses: contentSavingStatus for the content playlist and
 * scheduleContentSavingStatus for the scheduled playlist. Both are driven by
 * ContentPlaylistAction. PlayerAction.UpdateActiveItems also marks content as completed with a
 * Ready channel once a playable item is active. CompleteLogout resets the whole slice. The reducer
 * tests ContentPlaylistAction, then PlayerAction, then AuthenticationAction, and runs at most one
 * handler per action.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.ContentPlaylistAction
import co.belsano.lighthouse.shared.redux.actions.PlayerAction
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.ContentPlaylistState
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.Action

val contentPlaylistReducer: (ContentPlaylistState, Action) -> ContentPlaylistState = { state, action ->
    var newState = state
    if (action is ContentPlaylistAction) {
        newState = handle(action, newState)
    }
    else if (action is PlayerAction) {
        newState = handle(action, newState)
    }
    else if (action is AuthenticationAction) {
        newState = handle(action, newState)
    }

    newState
}

/**
 * Each branch rewrites only one of the two statuses and leaves the other untouched. Completing a
 * schedule save gives SavingDataCompleted, while completing a schedule deletion gives
 * SavingPlayListCompleted with NoChannel.
 */
private fun handle(action: ContentPlaylistAction, state: ContentPlaylistState): ContentPlaylistState {
    return when (action) {
        is ContentPlaylistAction.StartContentPlaylistRequesting -> state.copy(contentSavingStatus = SavingStatus.RequestingInProgress)
        is ContentPlaylistAction.RestoreToPendingStatus -> state.copy(contentSavingStatus = SavingStatus.Pending)
        is ContentPlaylistAction.StartContentPlaylistDeletion -> state.copy(contentSavingStatus = SavingStatus.DeletionInProgress)
        // A ready channel goes back to downloading once all its media is deleted
        is ContentPlaylistAction.UpdateContentStatusAfterAllMediaDeletion -> state.copy(
            contentSavingStatus = when (state.contentSavingStatus) {
                is SavingStatus.SavingPlayListCompleted -> {
                    // Only a completed status whose channel is Ready is downgraded. For example,
                    // SavingPlayListCompleted(Ready) becomes SavingPlayListCompleted(Downloading),
                    // while SavingPlayListCompleted(NoChannel) or RequestingInProgress passes
                    // through unchanged.
                    when (state.contentSavingStatus.channelStatus) {
                        is ChannelStatus.Ready -> SavingStatus.SavingPlayListCompleted(
                            channelStatus = ChannelStatus.Downloading
                        )
                        else -> state.contentSavingStatus
                    }
                }
                else -> state.contentSavingStatus
            }
        )
        is ContentPlaylistAction.CompleteContentSaving -> state.copy(
            contentSavingStatus = SavingStatus.SavingPlayListCompleted(
                channelStatus = action.channelStatus
            )
        )

        is ContentPlaylistAction.StartScheduleContentPlaylistRequesting -> state.copy(scheduleContentSavingStatus = SavingStatus.RequestingInProgress)
        is ContentPlaylistAction.RestoreScheduleContentPlaylistToPendingStatus -> state.copy(scheduleContentSavingStatus = SavingStatus.Pending)
        is ContentPlaylistAction.StartScheduleContentPlaylistDeletion -> state.copy(scheduleContentSavingStatus = SavingStatus.DeletionInProgress)
        is ContentPlaylistAction.CompleteScheduleContentPlaylistSaving -> state.copy(scheduleContentSavingStatus = SavingStatus.SavingDataCompleted)
        is ContentPlaylistAction.CompleteScheduleContentPlaylistDeletion -> state.copy(scheduleContentSavingStatus = SavingStatus.SavingPlayListCompleted(channelStatus = ChannelStatus.NoChannel))
    }
}

/**
 * Only UpdateActiveItems affects this slice; every other player action returns the same state.
 */
private fun handle(action: PlayerAction, state: ContentPlaylistState): ContentPlaylistState {
    return when (action) {
        is PlayerAction.UpdateActiveItems -> {
            // An empty list, or a list with no playable item, leaves firstOrNull returning null,
            // so the state is kept.
            val activeItem = action.activeItems.firstOrNull { it.playable }
            if (activeItem != null) {
                // The current contentSavingStatus is overwritten whatever it was. For example,
                // DeletionInProgress becomes SavingPlayListCompleted(Ready) as soon as a playable
                // item is active.
                state.copy(contentSavingStatus = SavingStatus.SavingPlayListCompleted(
                    channelStatus = ChannelStatus.Ready
                ))
            }
            else {
                state
            }
        }
        else -> state
    }
}

/**
 * A completed logout discards both statuses by building a default ContentPlaylistState; other
 * authentication actions keep the state.
 */
private fun handle(action: AuthenticationAction, state: ContentPlaylistState): ContentPlaylistState {
    if (action is AuthenticationAction.CompleteLogout) {
        return ContentPlaylistState()
    }
    return state
}
