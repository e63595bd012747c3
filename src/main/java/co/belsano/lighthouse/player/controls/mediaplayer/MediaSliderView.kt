/*
 * Draws one slider box at a fixed position, size and layer, filled by a view model that is
 * specific to the slider. The composable starts the model's rotation once, turns the model's Rx
 * item stream into Compose state, and shows a loader until the first item arrives. Horizontal
 * drags and press-and-release touches are passed back to the model as swipe and touch calls.
 * RotatingView then draws the current item as an image or a video according to its type string.
 */
package co.belsano.lighthouse.player.controls.mediaplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex

import co.belsano.lighthouse.compose.catalog.Loader
import co.belsano.lighthouse.player.OnClickListener
import co.belsano.lighthouse.player.controls.image.ImageView
import co.belsano.lighthouse.player.controls.image.ImageViewPresentable
import co.belsano.lighthouse.player.controls.video.VideoView
import co.belsano.lighthouse.player.views.MediaItemListPresentable
import co.belsano.lighthouse.player.views.MediaSliderViewModel
import co.belsano.lighthouse.player.views.MediaSliderViewPresentable
import co.belsano.lighthouse.player.views.OnVideoViewErrorListener
import co.belsano.lighthouse.player.views.VideoViewPresentable
import co.belsano.lighthouse.util.parseColor
import co.belsano.lighthouse.util.pxToDp

import kotlinx.coroutines.rx3.asFlow

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun MediaSliderView(
    mediaSliderViewPresentable: MediaSliderViewPresentable,
    shouldPlay: Boolean,
    onClickListener: OnClickListener,
    onVideoViewErrorListener: OnVideoViewErrorListener,
    // Keyed by the slider, so each slider has a view model of its own.
    model: MediaSliderViewModel = koinViewModel(key = mediaSliderViewPresentable.id, parameters = { parametersOf(mediaSliderViewPresentable) }),
) {
    // The first item starts the rotation, as the legacy slider view does.
    LaunchedEffect(model) { model.startRotation() }
    // remember keyed on the model keeps one converted flow across recompositions, so collection is
    // not restarted each time; the state stays null until the stream emits.
    val state = remember(model) { model.itemOutput.asFlow() }.collectAsState(null)
    val rotate = remember(model) { model.itemRotation.asFlow() }.collectAsState(null)

    // A missing width or height becomes Dp.Infinity, so that side is not fixed at a pixel value; a
    // missing background becomes transparent.
    Box(
        modifier = Modifier
            .offset(x = pxToDp(mediaSliderViewPresentable.x.toInt()), y = pxToDp(mediaSliderViewPresentable.y.toInt()))
            .zIndex(mediaSliderViewPresentable.z.toFloat())
            .size(width = mediaSliderViewPresentable.width?.let { pxToDp(it) } ?: Dp.Infinity, height = mediaSliderViewPresentable.height?.let { pxToDp(it) } ?: Dp.Infinity)
            .background(
                mediaSliderViewPresentable.background?.let { androidx.compose.ui.graphics.Color(parseColor(it)) }
                    ?: androidx.compose.ui.graphics.Color.Transparent
            )
            .pointerInput(Unit) {
                // onDrag runs for each movement delta, so one long drag can call a swipe method
                // many times; a delta with x exactly 0, such as a purely vertical move, calls
                // neither.
                detectDragGestures(
                    onDrag = { _, offset ->
                        if (offset.x > 0) {
                            model.swipeRight()
                        } else if (offset.x < 0) {
                            model.swipeLeft()
                        }
                    }
                )
            }
            .pointerInput(Unit) {
                // The finally block makes onTouchUp follow every onTouchDown, also when
                // awaitRelease ends because the gesture was cancelled rather than released.
                detectTapGestures(onPress = {
                    try {
                        model.onTouchDown()
                        awaitRelease()
                    } finally {
                        model.onTouchUp()
                    }
                })
            }
    ) {
        // A null value means no item has been emitted yet, so the loader is shown in its place.
        state.value.let {
            if (it != null) {
                RotatingView(it, onClickListener, shouldPlay, onVideoViewErrorListener)
            } else {
                Loader()
            }
        }
    }
}

@Composable
private fun RotatingView(
    presentable: MediaItemListPresentable,
    onClickListener: OnClickListener,
    shouldPlay: Boolean,
    onVideoViewErrorListener: OnVideoViewErrorListener,
) {
    // Only the exact strings "Image" and "Video" draw anything, and each casts viewPresentable,
    // which throws if the object does not match the type string.
    when (presentable.type) {
        "Image" -> ImageView(presentable.viewPresentable as ImageViewPresentable, onClickListener)
        "Video" -> VideoView(presentable.viewPresentable as VideoViewPresentable, shouldPlay, onClickListener, onVideoViewErrorListener)
    }
}
