/*
 * Draws an Android Bitmap as a Compose Image, leaving size, placement and scaling to the caller's
 * modifier and content scale. Accessibility services get no label, because the content description
 * is null.
 */
package co.belsano.lighthouse.player.controls.image

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
fun LocalImageView(
  bitmap: Bitmap,
  modifier: Modifier,
  contentScale: ContentScale,
) {
  Image(
    bitmap = bitmap.asImageBitmap(),
    contentDescription = null,
    modifier = modifier,
    contentScale = contentScale
  )
}
