/*
 * Shows one Text in the theme's bodyMedium style. Callers can override only its colour and
 * alignment.
 */
package co.belsano.lighthouse.compose.catalog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import co.belsano.lighthouse.compose.theme.typography

@Composable
fun TitleText(
    text: String,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null
) {
    // Color.Unspecified and a null textAlign defer to Text's own defaults, so the colour comes
    // from the style or the surrounding content colour.
    Text(
        text = text,
        textAlign = textAlign,
        color = textColor,
        style = typography.bodyMedium
    )
}

@Preview
@Composable
private fun TitleTextPreview() {
    TitleText(text = "Title Text")
}
