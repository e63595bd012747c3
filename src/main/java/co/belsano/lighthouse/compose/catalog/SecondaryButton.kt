/*
 * Renders a filled Material 3 button with a greyLighting container, threeDp rounded corners and an
 * uppercased label drawn by ButtonText in tkColorPrimary500. Callers supply only the label and the
 * click handler. Size, shape and colours are fixed here from theme values.
 */
package co.belsano.lighthouse.compose.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.belsano.lighthouse.compose.theme.eightDp
import co.belsano.lighthouse.compose.theme.greyLighting
import co.belsano.lighthouse.compose.theme.oneHundredTwentyDp
import co.belsano.lighthouse.compose.theme.threeDp
import co.belsano.lighthouse.compose.theme.tkColorPrimary500

@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit
) {
    Button(
        modifier = Modifier
            .widthIn(min = oneHundredTwentyDp, max = Int.MAX_VALUE.dp)
            .padding(eightDp),
        shape = RoundedCornerShape(threeDp),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            containerColor = greyLighting
        )
    ) {
        ButtonText(
            text = text.uppercase(),
            textColor = tkColorPrimary500
        )
    }
}

@Preview
@Composable
private fun SecondaryButtonPreview() {
    SecondaryButton(text = "Button", onClick = {})
}
