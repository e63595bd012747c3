/*
 * Draws a label in bodyMedium style with an optional color but no alignment option; PrimaryButton
 * uses it for its white button label.
 */
package co.belsano.lighthouse.compose.catalog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import co.belsano.lighthouse.compose.theme.typography

@Composable
fun ButtonText(
    text: String,
    textColor: Color = Color.Unspecified,
) {
    Text(
        text = text,
        color = textColor,
        style = typography.bodyMedium,
    )
}

@Preview
@Composable
private fun ButtonTextPreview() {
    ButtonText("Button text")
}
