/*
 * Shows an image loaded from a URL through Glide's Compose image, passing the caller's modifier
 * and content scale straight through.
 */
package co.belsano.lighthouse.player.controls.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RemoteImageView(
    url: String,
    modifier: Modifier,
    contentScale: ContentScale,
) {
    // The content description is null, so accessibility services get no label for the image.
    GlideImage(
        url,
        null,
        modifier,
        contentScale = contentScale
    )
}
