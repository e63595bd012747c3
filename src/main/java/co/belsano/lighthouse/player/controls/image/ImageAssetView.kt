/*
 * Bundles a composable that draws an image with a caller-chosen modifier and scale, plus an
 * optional press handler, where null means presses are ignored.
 */
package co.belsano.lighthouse.player.controls.image

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

data class ImageAssetView(
    val content: @Composable (
        modifier: Modifier,
        contentScale: ContentScale
    ) -> Unit,
    val onPressed: (suspend PressGestureScope.() -> Unit)?
)
