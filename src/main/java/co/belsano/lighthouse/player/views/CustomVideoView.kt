package co.belsano.lighthouse.player.views

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.OnClickListener
import co.belsano.lighthouse.shared.util.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A custom VideoView that plays the media described by a [VideoViewPresentable].
 *
 * Volume and looping are taken from the presentable once the video is prepared,
 * and the view registers itself with the [VideoCache] so it can be released later.
 */
class CustomVideoView : VideoView, KoinComponent {
    /**
     * Kept as a field because onMeasure reads the presentable's size and stretch on every measure
     * pass.
     */
    private val videoPresentable: VideoViewPresentable
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Public so DefaultVideoCache can skip views that are already released; it only changes to
     * true through the compareAndSet in cleanupResources.
     */
    val isReleased = AtomicBoolean(false)
    private val isPrepared = AtomicBoolean(false)
    private val videoCache: VideoCache by inject()

    /**
     * Constructor with presentable, click listener and error listener
     * @param context The Android context
     * @param videoPresentable The presentable containing video information
     * @param onClickListener Listener for handling click events
     * @param onVideoViewErrorListener Listener notified when the video can't be played
     * @param attributeSet Optional XML attributes
     * @param defStyleAttr Optional style attributes
     */
    constructor(
        context: Context,
        videoPresentable: VideoViewPresentable,
        onClickListener: co.belsano.lighthouse.player.OnClickListener,
        onVideoViewErrorListener: OnVideoViewErrorListener,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attributeSet, defStyleAttr) {
        this.videoPresentable = videoPresentable
        layoutParams = FrameLayout.LayoutParams(
            videoPresentable.width ?: android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
            videoPresentable.height ?: android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        post { (parent as? android.view.View)?.setLayerType(LAYER_TYPE_SOFTWARE, null) }

        // The cache only learns of this view once the player is prepared, so a video that never
        // prepares is not in the cache's player set.
        setOnPreparedListener {
            mediaPlayer = it
            // MediaPlayer.setVolume takes a 0.0–1.0 gain per channel, and the same value goes to
            // the left and right channels.
            it.setVolume(videoPresentable.volume.toFloat(), videoPresentable.volume.toFloat())
            it.isLooping = videoPresentable.loop
            it.seekTo(0)
            // Until this is set, shouldPlay(true) will not start playback.
            isPrepared.set(true)
            videoCache.addPlayer(this@CustomVideoView)
        }

        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own. Clearing isPrepared stops shouldPlay from restarting a failed player.
        setOnErrorListener { _, what, _ ->
            Logger(this).e("Can't play this video error: $what")
            onVideoViewErrorListener.onVideoError(videoPresentable.id)
            isPrepared.set(false)
            true
        }

        videoPresentable.interactiveInteraction?.let { interactiveInteraction ->
            setOnClickListener { onClickListener.onViewClicked(interactiveInteraction) }
        }

        val mediaController = MediaController(context).apply {
            setAnchorView(this@CustomVideoView)
        }
        videoCache.addMediaController(mediaController)
        setVideoPath(videoPresentable.mediaPath)
        requestFocus()
        // Called before preparation finishes; VideoView records the request and begins playback
        // once prepared.
        start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With Fill and both sizes given, the parent's constraints and the video's aspect ratio
        // are ignored. Otherwise VideoView measures and keeps the aspect ratio.
        if (videoPresentable.width != null && videoPresentable.height != null && videoPresentable.stretch == Stretch.Fill) {
            setMeasuredDimension(videoPresentable.width, videoPresentable.height)
        } else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Releases the player before the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        cleanupResources()
        super.onDetachedFromWindow()
    }

    fun shouldPlay(value: Boolean) {
        // A released view ignores all play and pause requests.
        if (isReleased.get()) return

        if (value) {
            if (!isPlaying && isPrepared.get()) {
                try {
                    start()
                } catch (e: IllegalStateException) {
                    Logger(this).e("Error starting video playback", e)
                }
            }
        } else {
            if (isPlaying) {
                try {
                    pause()
                } catch (e: IllegalStateException) {
                    Logger(this).e("Error pausing video playback", e)
                }
            }
        }
    }

    fun cleanupResources() {
        // The compareAndSet lets cleanup run once, even when both detach and the cache's
        // releaseAllPlayers call it.
        if (!isReleased.compareAndSet(false, true)) return

        try {
            // 1. First clear all listeners
            setOnPreparedListener(null)
            setOnErrorListener(null)
            setOnCompletionListener(null)

            // 2. Release mediaController from the cache
            videoCache.clearMediaController()

            // 3. Stop playback if needed
            try {
                if (isPlaying) pause()
            } catch (e: IllegalStateException) {
                // Player is not in a pausable state, ignore
            }

            // 4. Clean up resources
            try {
                suspend()
            } catch (e: Exception) {
                Logger(this).e("Error suspending playback", e)
            }

            // 5. Stop playback and release the MediaPlayer
            try {
                stopPlayback()
            } catch (e: Exception) {
                Logger(this).e("Error stopping playback", e)
            }

            // 6. Clean up references
            mediaPlayer = null
            isPrepared.set(false)
        } catch (e: Exception) {
            Logger(this).e("Error in video cleanup", e)
            // Reset the flag so cleanup can be attempted again
            isReleased.set(false)
        }
    }
}
