package co.belsano.lighthouse.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belsano.lighthouse.compose.catalog.Loader
import co.belsano.lighthouse.player.controls.image.ImageView
import co.belsano.lighthouse.player.controls.label.LabelView
import co.belsano.lighthouse.player.controls.mediaplayer.MediaSliderView
import co.belsano.lighthouse.player.controls.video.VideoView
import co.belsano.lighthouse.player.controls.web.WebView
import co.belsano.lighthouse.player.controls.youtube.YouTubeView
import co.belsano.lighthouse.util.parseColor
import co.belsano.lighthouse.util.pxToDp
import kotlinx.coroutines.rx3.asFlow
import org.koin.androidx.compose.koinViewModel
import co.belsano.lighthouse.model.dto.InteractiveInteraction
import co.belsano.lighthouse.player.views.OnVideoViewErrorListener

/**
 * Renders a single [ItemPresentable]: a `Box` placed and sized at the item's
 * `(x, y, width, height)`, with a background and containing whichever views the item carries.
 * Shows a [Loader] while no item is available.
 */
@Composable
internal fun ItemView(
    model: ItemViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle, unlike collectAsState, stops collecting while the lifecycle is
    // below STARTED. The flows are remembered, so a recomposition does not start the streams over.
    val itemPresentable by remember { model.currentItemOutput.asFlow() }.collectAsStateWithLifecycle(initialValue = null)
    // Starts as false until the first emission, so content begins stopped.
    val shouldRotateAndPlayFlow by remember { model.shouldRotateAndPlayContent.asFlow() }.collectAsStateWithLifecycle(initialValue = false)

    // When no item has been emitted yet, or the emitted value is null, the Loader is shown
    // instead.
    itemPresentable?.let { item ->

        val clickListener = object : OnClickListener {
            override fun onViewClicked(interactiveInteraction: InteractiveInteraction) {
                model.handleInteraction(interactiveInteraction)
            }
        }
        // The failing videoId is not used; the error is reported against the whole item.
        val videoErrorListener = object : OnVideoViewErrorListener {
            override fun onVideoError(videoId: String) {
                model.handlePlaybackError(item)
            }
        }

        // Seeded again each time the flag changes; in between, the ON_PAUSE handler below can set
        // it false.
        val isPlaying = remember(shouldRotateAndPlayFlow) { mutableStateOf(shouldRotateAndPlayFlow) }

        // Stop playback when the UI is paused.
        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { isPlaying.value = false }

        // Item geometry is in pixels and converted to dp. x and y are truncated to Int first, so
        // 10.9 becomes 10.
        val modifier: Modifier = Modifier
            .offset(
                x = pxToDp(item.x.toInt()),
                y = pxToDp(item.y.toInt())
            ).size(
                width = pxToDp(item.width),
                height = pxToDp(item.height)
            ).fillMaxSize()

        Box(
            modifier = modifier.background(item.backgroundColor?.let { backgroundColor -> Color(parseColor(backgroundColor)) } ?: Color.Transparent)
        ) {

            // Box stacks children in call order, so each later group draws above earlier ones.
            // Labels cover images and videos, and media sliders end up on top.
            item.imageViews?.forEach { imageView ->
                ImageView(imageView,clickListener)
            }

            item.videoViews?.forEach { videoView ->
                VideoView(videoView, isPlaying.value, clickListener, videoErrorListener)
            }

            item.webViews?.forEach { webView ->
                WebView(webView)
            }

            item.labelViews?.forEach { labelView ->
                LabelView(labelView, clickListener)
            }

            item.youTubeViews?.forEach { youTubeView ->
                YouTubeView(youTubeView)
            }

            item.mediaSliderViews?.forEach { mediaSliderView ->
                MediaSliderView(mediaSliderView, isPlaying.value, clickListener, videoErrorListener)
            }
        }
    } ?: run {
        Loader()
    }
}
