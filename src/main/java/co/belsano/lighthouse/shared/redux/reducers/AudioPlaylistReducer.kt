/*
 * Reduces audio playlist state, which tracks two independent saving statuses: one for regular
 * audio content and one for scheduled audio content. Each status follows its own cycle of
 * requesting, saving completion, deletion and return to Pending. A completed logout resets both by
 * rebuilding the default state.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AudioPlaylistAction
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.states.AudioPlaylistState
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.Action

/**
 * Routes by action type so the matching handle overload runs; any other action returns the same
 * state instance. The inner when has no else branch yet is an expression, so every
 * AudioPlaylistAction subtype needs a branch. Scheduled completion always records
 * SavingDataCompleted, never SavingPlayListCompleted.
 */
val audioPlaylistReducer = { state: AudioPlaylistState, action: Action ->
    when (action) {
        is AudioPlaylistAction -> handle(action, state)
        is AuthenticationAction -> handle(action, state)
        else -> state
    }
}

/**
 * Each action changes only one of the two statuses: audioSavingStatus for audio content or
 * scheduleAudioPlaylistStatus for scheduled content. Only the plain completion carries the action's
 * channelStatus.
 */
private fun handle(action: AudioPlaylistAction, state: AudioPlaylistState): AudioPlaylistState =
    when (action) {
        is AudioPlaylistAction.StartAudioContentRequesting -> state.copy(audioSavingStatus = SavingStatus.RequestingInProgress)
        is AudioPlaylistAction.CompleteAudioContentSaving -> with(action) { state.copy(audioSavingStatus = SavingStatus.SavingPlayListCompleted(channelStatus)) }
        is AudioPlaylistAction.StartAudioContentDeletion -> state.copy(audioSavingStatus = SavingStatus.DeletionInProgress)
        is AudioPlaylistAction.RestoreToPendingStatus -> state.copy(audioSavingStatus = SavingStatus.Pending)
        is AudioPlaylistAction.StartScheduledAudioContentRequesting -> state.copy(scheduleAudioPlaylistStatus = SavingStatus.RequestingInProgress)
        is AudioPlaylistAction.CompleteScheduledAudioContentSaving -> state.copy(scheduleAudioPlaylistStatus = SavingStatus.SavingDataCompleted)
        is AudioPlaylistAction.StartScheduledAudioContentDeletion -> state.copy(scheduleAudioPlaylistStatus = SavingStatus.DeletionInProgress)
        is AudioPlaylistAction.RestoreScheduledToPendingStatus -> state.copy(scheduleAudioPlaylistStatus = SavingStatus.Pending)
    }
/**
 * Only CompleteLogout changes anything here, discarding both statuses at once; other
 * authentication actions keep the current state.
 */
private fun handle(action: AuthenticationAction, state: AudioPlaylistState): AudioPlaylistState = when (action) {
    is AuthenticationAction.CompleteLogout -> AudioPlaylistState()
    else -> state
}
