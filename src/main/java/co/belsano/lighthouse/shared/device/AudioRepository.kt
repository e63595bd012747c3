package co.belsano.lighthouse.shared.device

/**
 * Volumes cross this interface as percentages, not device volume steps.
 */
interface AudioRepository {
    /**
     * Sets the main media volume.
     * @param volume Value from 0 to 100.
     */
    fun setMainVolume(volume: Int)

    /**
     * Gets the current media volume.
     * @return Value in percent. Returns null if something went wrong.
     */
    fun getAudioLevel(): Int?

    /**
     * Gets the duration of the audio track.
     * @param audioMediaPath Path locating the audio track.
     * @return Duration in milliseconds.
     */
    fun getAudioDuration(audioMediaPath: String): Long
}
