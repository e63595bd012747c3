/*
 * Declares the contract for the content playlist and for schedule content. It offers a
 * ContentPlaylistState snapshot, a SavingStatus stream, and Boolean streams for saving, deletion
 * and processing. Separate command sets request, delete, complete and reset each side.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.ContentPlaylistState
import co.belsano.lighthouse.shared.redux.states.SavingStatus

import io.reactivex.rxjava3.core.Observable

interface ContentPlaylistReduxProvider {

    val getContentPlaylistState: ContentPlaylistState

    val watchContentSavingStatus: Observable<SavingStatus>

    val watchContentSavingPending: Observable<Boolean>

    val watchIsContentSavingPlayListCompleted: Observable<Boolean>

    val watchContentDeletionInProgress: Observable<Boolean>

    val watchIsContentBeingProcessed: Observable<Boolean>

    val watchContentSavingInProgress: Observable<Boolean>

    val watchIsScheduleContentBeingProcessed: Observable<Boolean>

    val watchScheduleContentDeletionInProgress: Observable<Boolean>

    val watchScheduleContentSavingInProgress: Observable<Boolean>

    val isContentBeingProcessed: Boolean

    fun startContentPlaylistRequesting()
    fun startContentPlaylistDeletion()
    /**
     * Completion comes in two forms: one carries a ChannelStatus, and the variant for after all
     * media were deleted takes no status.
     */
    fun completeContentSaving(channelStatus: ChannelStatus)
    fun completeContentSavingAfterAllMediaDeletion()

    val isScheduleContentBeingProcessed: Boolean

    fun startScheduleContentPlaylistRequesting()
    fun startScheduleContentPlaylistDeletion()
    fun completeScheduleContentSaving()
    fun restoreScheduleDefaultStatus()

    /**
     * Resetting the main content status is separate from restoreScheduleDefaultStatus, so each
     * side must be reset on its own.
     */
    fun restoreDefaultStatus()
    fun completeScheduleDeletion()
}
