/*
 * Sets and reads the media (music) stream volume through AudioManager, converting between percent
 * and the stream's own steps, and reads a track's length with MediaMetadataRetriever. Errors while
 * reading are logged to both FirebaseProvider and the local Logger, and they become a null level
 * or a zero duration.
 */
package co.belsano.lighthouse.shared.device

import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.util.Logger

class DefaultAudioRepository(
    val context: Context,
    private val firebaseProvider: FirebaseProvider
) : AudioRepository {
    val log = Logger(this)

    /**
     * The safe cast leaves this null when the service is missing; setting the volume then does
     * nothing and reading it gives null.
     */
    private val audioManager: AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    override fun setMainVolume(volume: Int) {
        audioManager?.let {
            val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Integer math truncates: with a maximum of 15 steps, 50 percent gives 750 / 100 = 7.
            // Input outside 0 to 100 is not clamped here.
            val calculatedVolume = maxVolume * volume / 100
            it.setStreamVolume(AudioManager.STREAM_MUSIC, calculatedVolume, 0)
        }
    }

    override fun getAudioDuration(audioMediaPath: String): Long =
        audioMediaPath.getTrackDurationFromPath(context)

    override fun getAudioLevel(): Int? =
        try {
            audioManager?.let {
                val maxVolume = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Scaling by 100 before dividing keeps precision: 7 of 15 steps gives 700 / 15 =
                // 46 percent.
                val streamVolume = it.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                streamVolume / maxVolume
            }
        } catch (error: Throwable) {
            firebaseProvider.log(Message.AudioVolumeError)
            log.i("📻 Error getting device volume: $error")
            null
        }

    private fun String.getTrackDurationFromPath(context: Context): Long {
        var trackDuration = 0L
        try {
            val metaRetriever = MediaMetadataRetriever()
            val duration = try {
                metaRetriever.setDataSource(context, Uri.parse(this))
                metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                metaRetriever.release()
            }
            if (duration != null) trackDuration = duration.toLong()
        } catch (e: Exception) {
            firebaseProvider.log(Message.AudioDurationError)
            log.i("📻 Error getTrackDurationFromPath")
        }
        return trackDuration
    }
}
