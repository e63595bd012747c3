/*
 * Wraps a YouTubePlayerView in a FrameLayout that is placed and sized from a
 * YouTubeViewPresentable. The constructor builds and initializes the player view at once. The
 * YouTubePlayer reference arrives later, in the onReady callback, which loads the video by id,
 * applies the volume, stores the player and then hides the default UI. Until that callback runs,
 * shouldPlay has no effect. When playback ends the player seeks back to the start, and detaching
 * from the window pauses and releases both objects, leaving their references null.
 */
package co.belsano.lighthouse.player.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import co.belsano.lighthouse.player.PlayableView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController

@SuppressLint("ViewConstructor")
class YouTubeView(
    context: Context,
    private val youTubeViewPresentable: YouTubeViewPresentable,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), PlayableView {

    /**
     * Set only in onReady and cleared in releasePlayer; every use is null-safe because calls may
     * come before the player is ready or after release.
     */
    private var player: YouTubePlayer? = null
    private var youTubeView: YouTubePlayerView? = null

    init {
        // A null width or height becomes MATCH_PARENT, so a presentable with width 320 and height
        // null is 320 pixels wide and fills its parent vertically.
        layoutParams = ViewGroup.LayoutParams(
            youTubeViewPresentable.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            youTubeViewPresentable.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        x = youTubeViewPresentable.x
        y = youTubeViewPresentable.y
        // Automatic initialization is turned off so the view can be initialized below with this
        // listener and these options.
        YouTubePlayerView(context, attributeSet, defStyleAttr).also { view ->
            view.enableAutomaticInitialization = false
            val listener = object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    with(youTubePlayer) {
                        youTubePlayer.loadVideo(youTubeViewPresentable.id, 0f)
                        // Only a non-zero volume is passed to setVolume; for a volume of 0 the
                        // call is skipped and the player keeps its own setting.
                        if (youTubeViewPresentable.volume != INITIAL_VOLUME) {
                            setVolume(youTubeViewPresentable.volume)
                        }
                        player = this
                        // Runs after player is assigned, because setUpController does nothing
                        // while player is null.
                        setUpController()
                    }
                }

                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    when (state) {
                        // An ended video is sought back to 0 seconds.
                        PlayerConstants.PlayerState.ENDED -> youTubePlayer.seekTo(0f)
                        else -> Unit
                    }
                }
            }
            // Both constants are 0 and are passed as the IFrame controls and rel options.
            val options = IFramePlayerOptions.Builder().controls(NOT_SHOW_VIEW_CONTROLLER_VALUE)
                .rel(DISABLE_RECOMMEND_MEDIA_VALUE)
                .build()
            view.initialize(listener, true, options)
            youTubeView = view
        }.also { addView(it) }
    }

    /**
     * Release happens before the superclass call; because releasePlayer nulls both fields, a
     * repeated detach does nothing further.
     */
    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }

    override fun shouldPlay(value: Boolean) {
        player?.let {
            if (value) it.play() else it.pause()
        }
    }

    private fun releasePlayer() {
        player?.pause()
        player = null
        youTubeView?.release()
        youTubeView = null
    }

    private fun setUpController() {
        youTubeView?.let { view ->
            player?.let { youTubePlayer ->
                DefaultPlayerUiController(view, youTubePlayer).apply {
                    showMenuButton(false)
                    showCurrentTime(false)
                    showDuration(false)
                    showYouTubeButton(false)
                    showUi(false)
                    showVideoTitle(false)
                    showCustomAction1(false)
                    showCustomAction2(false)
                    showPlayPauseButton(false)
                    showSeekBar(false)
                    showBufferingProgress(false)
                    // The controller's root, with every element hidden above, replaces the
                    // player's UI.
                    view.setCustomPlayerUi(rootView)
                }
            }
        }
    }

    companion object {
        private const val DISABLE_RECOMMEND_MEDIA_VALUE = 0
        private const val NOT_SHOW_VIEW_CONTROLLER_VALUE = 0
        private const val INITIAL_VOLUME = 0
    }
}
