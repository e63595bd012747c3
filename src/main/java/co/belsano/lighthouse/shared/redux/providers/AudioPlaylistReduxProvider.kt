/*
 * Declares progress flags for the audio playlist and for scheduled audio content, each exposed as
 * a Boolean stream. Commands move these flags through the requesting, saving, deletion and reset
 * steps, and the playlist and the scheduled content each have their own command set.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.ChannelStatus

import io.reactivex.rxjava3.core.Observable

interface AudioPlaylistReduxProvider {

    val watchScheduledAudioContentIsRequestingInProgress: Observable<Boolean>

    val watchScheduledAudioContentSavingInProgress: Observable<Boolean>

    val watchScheduledAudioContentDeletionInProgress: Observable<Boolean>

    val watchAudioPlayListIsBeingProcessed: Observable<Boolean>

    val watchScheduledAudioContentIsBeingProcessed: Observable<Boolean>

    val watchAudioPlaylistIsProcessingSavingStatus: Observable<Boolean>

    val watchAudioPlaylistSavingPending: Observable<Boolean>

    val watchAudioPlaylistDeletionInProgress: Observable<Boolean>

    /**
     * This value is read once rather than streamed, and the scheduled-content equivalent below is
     * a property rather than a function.
     */
    fun isAudioBeingProcessed(): Boolean

    fun startAudioPlaylistRequesting()

    fun startAudioPlaylistDeletion()

    val isScheduledAudioContentBeingProcessed: Boolean

    fun startScheduledAudioContentRequesting()

    fun startScheduledAudioContentDeletion()

    /**
     * Only playlist completion takes a ChannelStatus, while scheduled saving completes without
     * one.
     */
    fun completeAudioPlaylistSaving(channelStatus: ChannelStatus)

    fun completeScheduledAudioContentSaving()

    fun restoreScheduledAudioContentToPendingStatus()

    fun restoreDefaultStatus()
}
