/*
 * Holds audio player state in which every optional field starts empty through getOptionalNull and
 * the status starts as Stopped, so a default instance has no items, track, volumes or failing
 * media id set.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.getOptionalNull

data class AudioPlayerState(
	val audioActiveItem: Optional<List<AudioItemInfo>> = getOptionalNull(),
	val actualItemVolume: Optional<Int> = getOptionalNull(),
	val volumeContentChannel: Optional<Int> = getOptionalNull(),
	val volumeAudioChannel: Optional<Int> = getOptionalNull(),
	val failingAudioMediaId: Optional<Int> = getOptionalNull(),
	val currentTrack: Optional<AudioItemInfo> = getOptionalNull(),
	val status: Status = Status.Stopped
) {
	enum class Status {
		Playing, Stopped
	}
}
