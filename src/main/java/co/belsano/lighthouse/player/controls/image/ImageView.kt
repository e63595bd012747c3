/*
 * Renders one positioned image element: a Box is placed, layered and sized from an
 * ImageViewPresentable, filled with its background colour and given tap handling. The drawing
 * itself goes to the view taken from the presentable's asset. Stretch picks both the child
 * modifier and the content scale.
 */
package co.belsano.lighthouse.player.controls.image

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.OnClickListener
import co.belsano.lighthouse.util.parseColor
import co.belsano.lighthouse.util.pxToDp

@Composable
fun ImageView(
  imageViewPresentable: ImageViewPresentable,
  onClickListener: OnClickListener,
) {
  // The press handler and the content block below both use this one view.
  val view = imageViewPresentable.asset.getView()
  // A null width or height becomes Dp.Infinity, which layout coerces to the largest size the
  // incoming constraints allow. A null background, or one for which parseColor gives null, ends up
  // transparent.
  Box(modifier = Modifier
    .offset(
      imageViewPresentable.x.toInt().pxToDp(),
      imageViewPresentable.y.toInt().pxToDp(),
    )
    .zIndex(imageViewPresentable.z.toFloat())
    .size(
      imageViewPresentable.width?.pxToDp() ?: Dp.Infinity,
      imageViewPresentable.height?.pxToDp() ?: Dp.Infinity,
    )
    .background(imageViewPresentable.background?.let { parseColor(it) }?.let(::Color) ?: Color.Transparent)
    .pointerInput(imageViewPresentable, onClickListener) {
      // Keyed on the presentable and listener, so the detector restarts when either changes. Each
      // press goes to the view's onPressed if it is set. A tap reaches the listener only when an
      // interaction exists.
      detectTapGestures(
        onPress = {
          view.onPressed?.invoke(this)
        },
        onTap = {
          imageViewPresentable.interactiveInteraction?.let { onClickListener.onViewClicked(it) }
        }
      )
    }
  ) {
    // Stretch.Fill scales the image to the box's bounds and ignores aspect ratio. Any other value
    // keeps the aspect ratio and centres the image.
    view.content(
      if (imageViewPresentable.stretch == Stretch.Fill) {
        Modifier.fillMaxSize()
      } else {
        Modifier.fillMaxSize().align(Alignment.Center)
      },
      if (imageViewPresentable.stretch == Stretch.Fill) {
        ContentScale.FillBounds
      } else {
        ContentScale.Fit
      },
    )
  }
}
