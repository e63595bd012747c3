/*
 * Pairs a screenshot path with audio state; omitted audio fields default to false or zero.
 */
package co.belsano.lighthouse.shared.domain.screenshot

data class AudioChannelScreenshotInformation(
    val screenshotPath: String,
    val audioIsPlaying: Boolean = false,
    val audioItemVolume: Int = 0,
    val playerVolumeLevel: Int = 0,
    val audioChannelVolume: Int = 0
)
