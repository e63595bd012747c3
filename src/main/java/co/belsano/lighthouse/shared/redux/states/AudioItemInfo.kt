/*
 * Holds one audio item's playback data as an immutable value compared field by field.
 */
package co.belsano.lighthouse.shared.redux.states

data class AudioItemInfo(
	val audioChannelId: Int,
	val audioItemId: Int,
	val mediaPath: String,
	val volume: Float,
	val millisecondsDuration: Long
)
