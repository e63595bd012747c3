/*
 * Places a YouTube player view inside Compose at pixel coordinates from a YouTubeViewPresentable,
 * using the same offset, z-order and sizing as the web view composable. The remembered view is
 * hosted through the Composable helper with no update block. Later presentables therefore change
 * only the box, not the view.
 */
package co.belsano.lighthouse.player.controls.youtube

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import co.belsano.lighthouse.player.views.YouTubeView
import co.belsano.lighthouse.player.views.YouTubeViewPresentable
import co.belsano.lighthouse.util.Composable
import co.belsano.lighthouse.util.pxToDp

@Composable
fun YouTubeView(youTubeViewPresentable: YouTubeViewPresentable) {
    val context = LocalContext.current
    val view = remember { YouTubeView(context, youTubeViewPresentable = youTubeViewPresentable) }
    val width = youTubeViewPresentable.width?.pxToDp() ?: Dp.Infinity
    val height = youTubeViewPresentable.height?.pxToDp() ?: Dp.Infinity
    Box(
        modifier = Modifier
            .offset(
                youTubeViewPresentable.x.toInt().pxToDp(),
                youTubeViewPresentable.y.toInt().pxToDp()
            )
            .zIndex(youTubeViewPresentable.z.toFloat())
            .size(
                width = width,
                height = height
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Composable(
            component = view,
            modifier = Modifier,
        )
    }
}
