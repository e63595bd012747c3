/*
 * Tracks two independent saving statuses for audio playlists, both starting Pending.
 */
package co.belsano.lighthouse.shared.redux.states

data class AudioPlaylistState(
	val audioSavingStatus: SavingStatus = SavingStatus.Pending,
	val scheduleAudioPlaylistStatus: SavingStatus = SavingStatus.Pending,
)
