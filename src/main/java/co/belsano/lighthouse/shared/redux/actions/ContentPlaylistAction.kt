/*
 * Lists the playlist lifecycle actions as an Action hierarchy. Only CompleteContentSaving carries
 * data, a ChannelStatus. The Schedule variants run parallel to the plain ones for requesting,
 * saving, deleting and restoring to pending.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.util.Action

sealed class ContentPlaylistAction : Action {
    object UpdateContentStatusAfterAllMediaDeletion : ContentPlaylistAction()
    data class CompleteContentSaving(val channelStatus: ChannelStatus) : ContentPlaylistAction()
    object StartContentPlaylistDeletion : ContentPlaylistAction()
    object RestoreToPendingStatus : ContentPlaylistAction()
    object StartContentPlaylistRequesting : ContentPlaylistAction()
    /**
     * A data object, unlike the plain objects above, gets a generated toString that returns just
     * its name. Equality is unchanged because each one is a singleton.
     */
    data object StartScheduleContentPlaylistRequesting : ContentPlaylistAction()
    data object CompleteScheduleContentPlaylistSaving : ContentPlaylistAction()
    data object StartScheduleContentPlaylistDeletion : ContentPlaylistAction()
    data object RestoreScheduleContentPlaylistToPendingStatus : ContentPlaylistAction()
    data object CompleteScheduleContentPlaylistDeletion : ContentPlaylistAction()
}
