/*
 * Draws a positioned text label from a presentable, placing it by pixel offsets converted to dp
 * and stacking it by its z value. The outer box carries the optional background colour and a tap
 * handler that calls the click listener only when the label has an interaction. The inner text
 * fades in after the presentable's delay through the private delay helper. The presentable's own
 * alignment type is mapped to a Compose text alignment.
 */
package co.belsano.lighthouse.player.controls.label

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.zIndex
import co.belsano.lighthouse.player.OnClickListener
import co.belsano.lighthouse.util.parseColor
import co.belsano.lighthouse.util.pxToDp
import co.belsano.lighthouse.util.pxToSp

@Composable
fun LabelView(
    labelViewPresentable: LabelViewPresentable,
    onClickListener: OnClickListener,
) {
    // This state is read on each recomposition, and with a zero or negative delay it stays at 1,
    // so the text shows at once.
    val fadeInAlpha by delay(labelViewPresentable.delay)

    // A null width or height becomes Dp.Infinity, which leaves that dimension to the incoming
    // layout constraints.
    Box(
        modifier = Modifier
            .offset(
                x = labelViewPresentable.x.toInt().pxToDp(),
                y = labelViewPresentable.y.toInt().pxToDp(),
            )
            .zIndex(labelViewPresentable.z.toFloat())
            .size(
                width = labelViewPresentable.width?.pxToDp() ?: Dp.Infinity,
                height = labelViewPresentable.height?.pxToDp() ?: Dp.Infinity,
            )
            .fillMaxSize()
            .background(
                labelViewPresentable.background?.let {
                    // The background string is parsed only when it is present; otherwise the box
                    // stays transparent.
                    Color(parseColor(it))
                } ?: Color.Transparent
            )
            .pointerInput(Unit) {
                // Taps on a label with no interaction do nothing.
                detectTapGestures(
                    onTap = {
                        labelViewPresentable.interactiveInteraction?.let { interaction ->
                            onClickListener.onViewClicked(interaction)
                        }
                    }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The font size is also used as the line height, so each line is one font size tall, and
        // visible overflow lets text draw past the box.
        Text(
            text = labelViewPresentable.value,
            modifier = Modifier
                .fillMaxSize()
                .alpha(fadeInAlpha),
            color = Color(parseColor(labelViewPresentable.fontColor)),
            fontSize = (labelViewPresentable.fontSize?.toInt()?.pxToSp()
                ?: TextUnit.Unspecified),
            textAlign = labelViewPresentable.textAlignment.toTextAlignment(),
            fontWeight = if (labelViewPresentable.bold) FontWeight.Bold else FontWeight.Normal,
            fontStyle = if (labelViewPresentable.italic) FontStyle.Italic else null,
            lineHeight = (labelViewPresentable.fontSize?.toInt()?.pxToSp() ?: TextUnit.Unspecified),
            overflow = TextOverflow.Visible,
            maxLines = if (labelViewPresentable.isSingleLine) 1 else Int.MAX_VALUE
        )
    }
}

@Composable
private fun delay(timeInMillis: Long): State<Float> {
    if (timeInMillis <= 0)
        // Remember keeps the same state object across recompositions.
        return remember { mutableFloatStateOf(1f) }

    var visible by remember { mutableStateOf(false) }
    // Keyed on Unit, the wait starts once when the label enters composition and does not restart
    // if the delay value later changes.
    LaunchedEffect(Unit) {
        kotlinx.coroutines.delay(timeInMillis)
        visible = true
    }

    // Once visible flips, alpha tweens from 0 to 1 over 500 ms, so a 2000 ms delay shows the text
    // fully at about 2500 ms.
    return animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        label = "FadeIn",
        animationSpec = TweenSpec(durationMillis = 500)
    )
}

private fun TextAlignment.toTextAlignment(): TextAlign {
    // Any value other than Center or Right falls back to Start.
    return when (this) {
        TextAlignment.Center -> TextAlign.Center
        TextAlignment.Right -> TextAlign.End
        else -> TextAlign.Start
    }
}
