/*
 * Renders the content of an update-available dialog as a card holding a title, an image with a
 * prompt, and a row of skip and update buttons. The public composable takes the title and two
 * click callbacks and passes the callbacks unchanged to the button row. It holds no state of its
 * own, so what happens on skip or update is left entirely to the caller's lambdas. The three
 * sections stack centred inside a card of fixed width and height.
 */
package co.belsano.lighthouse.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import co.belsano.lighthouse.R
import co.belsano.lighthouse.compose.catalog.BodyText
import co.belsano.lighthouse.compose.catalog.PrimaryButton
import co.belsano.lighthouse.compose.catalog.SecondaryButton
import co.belsano.lighthouse.compose.catalog.TitleText
import co.belsano.lighthouse.compose.theme.blackTekus
import co.belsano.lighthouse.compose.theme.eightDp
import co.belsano.lighthouse.compose.theme.fourHundredDp
import co.belsano.lighthouse.compose.theme.fourHundredFiftyDp
import co.belsano.lighthouse.compose.theme.tkColorPrimary500
import co.belsano.lighthouse.compose.theme.twentyDp
import co.belsano.lighthouse.compose.theme.twoHundredDp

@Composable
fun UpdateDialogContent(
    title: String,
    onNegativeClick: (() -> Unit),
    onPositiveClick: (() -> Unit),
) {
    Card(
        modifier = Modifier
            .width(fourHundredDp)
            .height(fourHundredFiftyDp),
        shape = RoundedCornerShape(eightDp),
    ) {
        // Center arrangement keeps the three sections vertically centred in the fixed-height card
        // as long as their combined height is smaller than it.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Title(title)
            DialogBody()
            BottomButtons(
                onNegativeClick = onNegativeClick,
                onPositiveClick = onPositiveClick,
            )
        }
    }
}

@Composable
private fun Title(title: String) {
    // Draws the title in the primary theme colour, centred.
    TitleText(title, tkColorPrimary500, TextAlign.Center)
}

@Composable
private fun DialogBody() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Size is applied before padding, so the outer box keeps its fixed size and the padding
        // shrinks the area that FillBounds stretches the image into, which can distort its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.ic_update_available),
            contentDescription = "",
            modifier = Modifier
                .width(twoHundredDp)
                .height(twoHundredDp)
                .padding(twentyDp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds,
        )
        BodyText(stringResource(R.string.update_now), blackTekus, TextAlign.Center)
        // Adds vertical space between the prompt and the buttons below.
        Spacer(modifier = Modifier.height(twentyDp))
    }
}

@Composable
private fun BottomButtons(
    onNegativeClick: (() -> Unit),
    onPositiveClick: (() -> Unit),
) {
    Row(
        modifier = Modifier.padding(twentyDp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This spacer is the only weighted child, so it takes all leftover width whatever its
        // fraction and pushes both buttons to the row's end.
        Spacer(modifier = Modifier.weight(.2f))
        SecondaryButton(stringResource(R.string.dialog_skip), onNegativeClick)
        PrimaryButton(stringResource(R.string.update_app), onPositiveClick)
    }
}

@Preview
@Composable
fun UpdateDialogContentPreview() {
    // Empty lambdas let the preview render without any click behaviour.
    UpdateDialogContent("Update Dialog", {}, {})
}
