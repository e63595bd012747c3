/*
 * Stand-in for DefaultPlayerUiController of android-youtube-player's custom-ui library (not served
 * by Maven Central): a plain-view control panel over a YouTubePlayerView, following the player's
 * state, with each part shown or hidden on request. Only the members the app calls.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class DefaultPlayerUiController(playerView: YouTubePlayerView, private val youTubePlayer: YouTubePlayer) {

    private val context = playerView.context
    private val panel = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val videoTitle = TextView(context)
    private val menuButton = ImageView(context)
    private val youTubeButton = ImageView(context)
    private val customAction1 = ImageView(context)
    private val customAction2 = ImageView(context)
    private val playPauseButton = ImageView(context)
    private val currentTime = TextView(context)
    private val seekBar = SeekBar(context)
    private val duration = TextView(context)
    private val bufferingProgress = ProgressBar(context)
    private var playing = false

    /** The panel to hand to YouTubePlayerView.setCustomPlayerUi. */
    val rootView: View = FrameLayout(context)

    init {
        val top = LinearLayout(context).apply {
            listOf(videoTitle, customAction1, customAction2, menuButton, youTubeButton).forEach(::addView)
        }
        val bottom = LinearLayout(context).apply {
            listOf(playPauseButton, currentTime, seekBar, duration).forEach(::addView)
        }
        panel.addView(top)
        panel.addView(bottom)
        (rootView as FrameLayout).apply {
            addView(panel)
            addView(bufferingProgress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        playPauseButton.setOnClickListener { if (playing) youTubePlayer.pause() else youTubePlayer.play() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Every step of a drag seeks the player at once here, while the library's seek bar
                // seeks only when the touch ends.
                if (fromUser) youTubePlayer.seekTo(progress.toFloat())
            }
            override fun onStartTrackingTouch(bar: SeekBar) = Unit
            override fun onStopTrackingTouch(bar: SeekBar) = Unit
        })
        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                playing = state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.BUFFERING
                // The spinner stays visible in every state here and only turns indeterminate while
                // buffering, while the library shows it only during buffering.
                bufferingProgress.isIndeterminate = state == PlayerConstants.PlayerState.BUFFERING
            }
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                currentTime.text = time(second)
                seekBar.progress = second.toInt()
            }
            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
                this@DefaultPlayerUiController.duration.text = time(duration)
                seekBar.max = duration.toInt()
            }
            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                videoTitle.text = videoId
            }
        })
    }

    fun showUi(show: Boolean) = show(panel, show)
    fun showVideoTitle(show: Boolean) = show(videoTitle, show)
    fun showMenuButton(show: Boolean) = show(menuButton, show)
    fun showYouTubeButton(show: Boolean) = show(youTubeButton, show)
    fun showCustomAction1(show: Boolean) = show(customAction1, show)
    fun showCustomAction2(show: Boolean) = show(customAction2, show)
    fun showPlayPauseButton(show: Boolean) = show(playPauseButton, show)
    fun showCurrentTime(show: Boolean) = show(currentTime, show)
    fun showSeekBar(show: Boolean) = show(seekBar, show)
    fun showDuration(show: Boolean) = show(duration, show)
    fun showBufferingProgress(show: Boolean) = show(bufferingProgress, show)

    private fun show(view: View, show: Boolean): DefaultPlayerUiController {
        view.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    private fun time(seconds: Float): String = "%d:%02d".format(seconds.toInt() / 60, seconds.toInt() % 60)
}
