/*
 * Maps each ImageAsset variant to an ImageAssetView. Static and Remote variants draw a fixed
 * bitmap or URL and have no press handler. The Dynamic variant keeps the shown bitmap in
 * remembered state, which its press handler switches, so the content recomposes with the current
 * bitmap.
 */
@file:JvmName("ImageAssetViewKt")

package co.belsano.lighthouse.player.controls.image

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import co.belsano.lighthouse.util.ImageAsset

@Composable
fun ImageAsset.getView(): ImageAssetView {
    return when (val imageAsset = this) {
        is ImageAsset.Static -> {
            ImageAssetView(
                content = { modifier, scale ->
                    LocalImageView(imageAsset.bitmap, modifier, scale)
                },
                onPressed = null
            )
        }
        is ImageAsset.Remote -> {
            ImageAssetView(
                content = {
                    modifier,
                    scale -> RemoteImageView(imageAsset.url, modifier, scale)
                },
                onPressed = null
            )
        }
        is ImageAsset.Dynamic -> {
            // Keyed on the asset so that a different Dynamic asset starts again from its released
            // bitmap.
            val stateOfImage = remember(imageAsset) {
                mutableStateOf(imageAsset.onReleasedBitmap)
            }

            // Remembered so that recompositions return the same handler object for the same asset.
            val pressed: suspend PressGestureScope.() -> Unit = remember<suspend PressGestureScope.() -> Unit>(imageAsset) {
                {
                    // The finally block restores the released bitmap whether the press ends in a
                    // release or a cancellation, so the image does not stay pressed.
                    try {
                        stateOfImage.value = imageAsset.onPressedBitmap
                        awaitRelease()
                    } finally {
                        stateOfImage.value = imageAsset.onReleasedBitmap
                    }
                }
            }

            ImageAssetView(
                content = { modifier, scale ->
                    LocalImageView(stateOfImage.value, modifier, scale)
                },
                onPressed = pressed
            )
        }
    }
}
