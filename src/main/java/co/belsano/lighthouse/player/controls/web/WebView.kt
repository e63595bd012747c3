/*
 * Places an Android web view inside Compose at pixel coordinates taken from a WebViewPresentable.
 * A Box is offset, layered by z and sized from the presentable. The remembered view is hosted in
 * it through the Composable helper, with an update block that loads the presentable's URL.
 */
package co.belsano.lighthouse.player.controls.web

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
import co.belsano.lighthouse.player.views.WebView
import co.belsano.lighthouse.player.views.WebViewPresentable
import co.belsano.lighthouse.util.Composable
import co.belsano.lighthouse.util.pxToDp

@Composable
fun WebView(webViewPresentable: WebViewPresentable) {
    val context = LocalContext.current
    // Created once for this call site. A later presentable does not rebuild the view; it reaches
    // the view only through the update block.
    val view = remember { WebView(context, webViewPresentable = webViewPresentable) }
    // A null width or height falls back to Dp.Infinity, so that side is bounded only by the
    // parent's constraints.
    val width = webViewPresentable.width?.pxToDp() ?: Dp.Infinity
    val height = webViewPresentable.height?.pxToDp() ?: Dp.Infinity
    Box(
        modifier = Modifier
            .offset(
                webViewPresentable.x.toInt().pxToDp(),
                webViewPresentable.y.toInt().pxToDp()
            )
            .zIndex(webViewPresentable.z.toFloat())
            .size(
                width = width,
                height = height
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on the presentable, so a new presentable produces a new lambda that loads its URL.
        val updateBlock = remember(webViewPresentable) {
            val _updateBlock: (WebView) -> Unit = {
                it.loadUrl(webViewPresentable.url)
            }
            _updateBlock
        }

        Composable(
            component = view,
            modifier = Modifier,
            update = updateBlock
        )
    }
}
