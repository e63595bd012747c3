/*
 * Plays the store's current audio track in one looping media player that lives as long as the
 * service. onCreate builds the player and then subscribes to the store's current track. Each
 * distinct track resets the player, sets its volume and file, and prepares it asynchronously, and
 * onPrepared starts playback. A playback error records the failing track's id in the store.
 * onDestroy disposes the subscription before releasing the player.
 */
package co.belsano.lighthouse.services

import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.os.IBinder
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.AudioPlayerAction
import co.belsano.lighthouse.shared.redux.states.AudioItemInfo
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AudioBackgroundService : Service(),
    KoinComponent,
    OnPreparedListener,
    OnErrorListener {

    companion object {
        private const val DEFAULT_VOLUME = 1.0F
    }

    /**
     * True from player construction until releaseMediaPlayer stops a playing player. Stop and
     * reset are only called while it is set.
     */
    private var isReleasable: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    private val appStore: AppStore by inject()
    private val firebaseProvider: FirebaseProvider by inject()
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val log: Logger = Logger(this)

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The player is built before the observer is bound, because updateAudioPresentable's null-safe
     * call would silently skip an early track arriving while mediaPlayer is still null.
     */
    override fun onCreate() {
        super.onCreate()
        initializeMediaPlayer()
        bindObserver()
        log.i("\uD83D\uDCFB Audio service has been CREATED")
        firebaseProvider.log(Message.AudioServicePlay)
    }

    /**
     * Clearing the subscription first keeps new tracks from reaching a player that is about to be
     * released.
     */
    override fun onDestroy() {
        disposable.clear()
        releaseMediaPlayer()
        firebaseProvider.log(Message.AudioServiceStop)
        log.i("\uD83D\uDCFB Audio service has been DESTROYED")
        super.onDestroy()
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed, and onCreate then
     * rebuilds the player and resubscribes.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    /**
     * Runs once prepareAsync finishes, so a new source starts only when it is ready.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.start()
    }

    /**
     * With no current track nothing is dispatched. Returning false reports the error as unhandled
     * to MediaPlayer.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        appStore.state.audioPlayerState.currentTrack.value?.let { audioItemInfo ->
            val mediaId: Int = audioItemInfo.audioItemId
            appStore.dispatch(AudioPlayerAction.SaveMediaIdOnAudioPlayerError(mediaId))
        }
        return false
    }

    // Private members
    private fun bindObserver() {
        // Equal track values are dropped before unwrapping, so the player is only reset when the
        // track actually changes. Updates are handled on the main thread and tied to this
        // service's disposable.
        appStore.observe { it.audioPlayerState.currentTrack }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull { it.value }
            .subscribeOnMainThread(this.disposable, ::updateAudioPresentable)
    }

    private fun initializeMediaPlayer() {
        val mediaPlayer: MediaPlayer = MediaPlayer().apply {
            setOnErrorListener(this@AudioBackgroundService)
            setOnPreparedListener(this@AudioBackgroundService)
            setVolume(DEFAULT_VOLUME, DEFAULT_VOLUME)

            val audioAttributes: AudioAttributes =
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

            setAudioAttributes(audioAttributes)
            // Looping repeats the track until a new one arrives or the service is destroyed.
            isLooping = true
        }

        isReleasable = true
        this.mediaPlayer = mediaPlayer
    }

    /**
     * Any exception from stop, reset, setDataSource or prepareAsync is logged and reported. The
     * track is then left unplayed and the subscription keeps running.
     */
    private fun updateAudioPresentable(audioItemInfo: AudioItemInfo) {
        log.i("\uD83D\uDCFB update audio presentable: $audioItemInfo")

        // mediaPath is treated as a local file path, so the result is a file-scheme URI.
        val uri: Uri = Uri.fromFile(File(audioItemInfo.mediaPath))

        try {
            mediaPlayer?.apply {
                // setDataSource needs an idle player, so a playing track is stopped and the
                // player is reset first, whatever state it is in.
                if (isReleasable && isPlaying) {
                    stop()
                }
                if (isReleasable) {
                    reset()
                }

                // Per-track volume replaces DEFAULT_VOLUME. For example, a volume of 0.5 plays
                // both channels at half level.
                setVolume(audioItemInfo.volume, audioItemInfo.volume)
                setDataSource(this@AudioBackgroundService, uri)
                prepareAsync()
            }
        } catch (e: Exception) {
            firebaseProvider.log(Message.AudioServiceError)
            log.e("\uD83D\uDCFB Audio item can't be played or updated", e)
        }
    }

    /**
     * Stop and reset run only while the player is playing. release still follows after an
     * IllegalStateException, and clearing the field makes later null-safe calls skip the player.
     */
    private fun releaseMediaPlayer() {
        mediaPlayer?.let {
            try {
                if (isReleasable && it.isPlaying) {
                    it.stop()
                    it.reset()
                    isReleasable = false
                }
            } catch (e: IllegalStateException) {
                firebaseProvider.log(Message.AudioServiceRelease)
                log.e("\uD83D\uDCFB Audio item can't be released", e)
            }
            it.release()
        }

        mediaPlayer = null
    }
}
