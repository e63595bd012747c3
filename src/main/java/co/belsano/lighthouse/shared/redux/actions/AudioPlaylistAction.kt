/*
 * Closed set of actions for the audio playlist's request, deletion and saving steps, with separate
 * start, complete and restore variants for regular and scheduled content.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.util.Action

sealed class AudioPlaylistAction : Action {

    /**
     * Only the regular-content completion carries a ChannelStatus; its scheduled counterpart
     * carries none.
     */
    data class CompleteAudioContentSaving(val channelStatus: ChannelStatus) : AudioPlaylistAction()

    data object CompleteScheduledAudioContentSaving : AudioPlaylistAction()

    data object RestoreToPendingStatus : AudioPlaylistAction()

    data object RestoreScheduledToPendingStatus : AudioPlaylistAction()

    data object StartAudioContentRequesting : AudioPlaylistAction()

    data object StartAudioContentDeletion : AudioPlaylistAction()

    data object StartScheduledAudioContentRequesting : AudioPlaylistAction()

    data object StartScheduledAudioContentDeletion : AudioPlaylistAction()
}
