/*
 * Builds a Material 3 button with rounded corners, a minimum width and the theme's primary
 * container color, whose label is the text uppercased and drawn white through ButtonText.
 */
package co.belsano.lighthouse.compose.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import co.belsano.lighthouse.compose.theme.eightDp
import co.belsano.lighthouse.compose.theme.oneHundredTwentyDp
import co.belsano.lighthouse.compose.theme.threeDp
import co.belsano.lighthouse.compose.theme.tkColorPrimary500

@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .widthIn(oneHundredTwentyDp, Dp(Int.MAX_VALUE.toFloat()))
            .padding(eightDp),
        shape = RoundedCornerShape(threeDp),
        colors = ButtonDefaults.buttonColors(
            containerColor = tkColorPrimary500,
        ),
    ) {
        // Kotlin's uppercase() uses the root locale, so the label's casing does not change with
        // the device language.
        ButtonText(text.uppercase(), Color.White)
    }
}

@Preview
@Composable
private fun PrimaryButtonPreview() {
    PrimaryButton(
        text = "Button",
        onClick = {},
    )
}
