/*
 * Renders a string in the theme's bodyMedium style, with optional color and alignment, plus a
 * design-tool preview.
 */
package co.belsano.lighthouse.compose.catalog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import co.belsano.lighthouse.compose.theme.typography

@Composable
fun BodyText(
    text: String,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // Color.Unspecified leaves Text to take its color from the style or the surrounding content
    // color.
    Text(
        text = text,
        color = textColor,
        textAlign = textAlign,
        style = typography.bodyMedium,
    )
}

@Preview
@Composable
private fun BodyTextPreview() {
    BodyText("Body text")
}
