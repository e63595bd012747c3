package co.belsano.lighthouse.util

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate

@Composable
fun pxToDp(pixels: Int): Dp {
  // Reads density from the composition, so this works only inside a composable.
  val density = LocalDensity.current
  return with(density) { pixels.toDp() }
}

@Composable
@JvmName("toDp")
fun Int.pxToDp(): Dp = pxToDp(this)

@Composable
fun pxToSp(pixels: Int): TextUnit {
  val density = LocalDensity.current
  return with(density) { pixels.toSp() }
}

@Composable
@JvmName("toSp")
fun Int.pxToSp(): TextUnit = pxToSp(this)

/**
 * Wraps an existing view rather than building one, so the view must not already have a parent
 * when it is composed.
 */
@Suppress("LongParameterList")
@Composable
fun <V : View> Composable(
  component: V,
  modifier: Modifier,
  update: (V) -> Unit = NoOpUpdate,
) = AndroidView(factory = { component }, modifier, update = { update(it) })
