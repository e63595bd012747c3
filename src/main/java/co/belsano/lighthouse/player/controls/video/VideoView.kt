/*
 * Draws one positioned video region in Compose. VideoView turns a VideoViewPresentable's pixel
 * offset, z-order, size, background and tap action into a modifier on a Box. It then passes the
 * id, media path, resize mode and play flag to VideoPlayer. VideoPlayer builds one ExoPlayer for
 * its call site, loads the media so it loops, reports playback errors by id and shows the video in
 * a PlayerView without controls. A new media path reloads the item, while shouldPlay changes reach
 * the player through the AndroidView update block.
 */
package co.belsano.lighthouse.player.controls.video

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.OnClickListener
import co.belsano.lighthouse.player.views.OnVideoViewErrorListener
import co.belsano.lighthouse.player.views.VideoViewPresentable
import co.belsano.lighthouse.util.parseColor
import co.belsano.lighthouse.util.pxToDp

@Composable
fun VideoView(
    videoViewPresentable: VideoViewPresentable,
    shouldPlay: Boolean,
    onClickListener: OnClickListener,
    onVideoViewErrorListener: OnVideoViewErrorListener,
) {
    val width = videoViewPresentable.width
    val height = videoViewPresentable.height
    val background = videoViewPresentable.background

    // A null width or height falls back to Dp.Infinity, so the box grows as far as its constraints
    // allow. A null background, or a null result from parseColor, gives a transparent backdrop.
    val modifier = Modifier
        .offset(x = videoViewPresentable.x.toInt().pxToDp(), y = videoViewPresentable.y.toInt().pxToDp())
        .zIndex(videoViewPresentable.z.toFloat())
        .size(width = width?.pxToDp() ?: Dp.Infinity, height = height?.pxToDp() ?: Dp.Infinity)
        .background(color = background?.parseColor()?.let { Color(it) } ?: Color.Transparent)
        .pointerInput(Unit) {
            // The detector is keyed on Unit, so it is not restarted on recomposition. A tap
            // reaches the click listener only when interactiveInteraction is non-null.
            detectTapGestures(
                onTap = {
                    videoViewPresentable.interactiveInteraction?.let {
                        onClickListener.onViewClicked(it)
                    }
                },
            )
        }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Only Stretch.Fill maps to RESIZE_MODE_FILL, which stretches the video to the box. Every
        // other stretch value uses RESIZE_MODE_FIT, which keeps the aspect ratio.
        VideoPlayer(
            videoViewPresentable.id,
            videoViewPresentable.mediaPath,
            if (videoViewPresentable.stretch == Stretch.Fill) AspectRatioFrameLayout.RESIZE_MODE_FILL else AspectRatioFrameLayout.RESIZE_MODE_FIT,
            shouldPlay,
            onVideoViewErrorListener
        )
    }
}

@Composable
private fun VideoPlayer(
    id: String,
    mediaPath: String,
    resizeMode: Int,
    shouldPlay: Boolean,
    onVideoViewErrorListener: OnVideoViewErrorListener
) {
    val context = LocalContext.current

    // With no keys, the player is built once and survives recomposition. It is freed only by the
    // Unit-keyed effect below.
    val player = remember {
        ExoPlayer.Builder(context).build()
    }

    // Holding the latest MediaItem and listener here lets the effect below read current values
    // when it reruns.
    val mediaItem = rememberUpdatedState(MediaItem.fromUri(mediaPath))

    val playerListener = rememberUpdatedState(object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            onVideoViewErrorListener.onVideoError(id)
        }
    })

    // Keyed on mediaPath, so a new path swaps the item and prepares it again. onDispose first
    // removes the old listener, so only one listener stays attached. REPEAT_MODE_ONE loops the
    // single item.
    DisposableEffect(mediaPath) {
        val listener = playerListener.value
        player.setMediaItem(mediaItem.value)
        player.prepare()
        player.playWhenReady = shouldPlay
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
        }
    }

    // The player is released only when VideoPlayer leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            player.release()
        }
    }

    // factory runs once for the view. update runs on each recomposition, applying the current
    // resizeMode and calling play or pause to match shouldPlay.
    AndroidView(
        factory = {
            PlayerView(context).apply {
                hideController()
                useController = false
                setResizeMode(resizeMode)
                this.player = player
                if(shouldPlay) player.play() else player.pause()
            }
        },
        update = {
            it.setResizeMode(resizeMode)
            if(shouldPlay) player.play() else player.pause()
        },
        modifier = Modifier
    )
}
