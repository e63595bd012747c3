/*
 * Builds a text view from a LabelViewPresentable. The view is tagged with the presentable id,
 * sized and placed, and given its text, background, pixel font size, colour, optional font file,
 * bold and italic style, line mode and alignment. A click handler is attached only when an
 * interaction exists, and a positive delay makes the label fade in after that delay.
 */
package co.belsano.lighthouse.player.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import co.belsano.lighthouse.player.controls.label.LabelViewPresentable
import co.belsano.lighthouse.util.parseColor
import java.io.File

/**
 * Custom label view that extends the Android AppCompatTextView to display text content
 * with styling options like font, color, alignment and a delayed fade-in.
 */
class LabelView @JvmOverloads
constructor(
    context: Context,
    labelViewPresentable: LabelViewPresentable,
    onClickListener: co.belsano.lighthouse.player.OnClickListener,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    companion object {
        private const val ALPHA_0 = 0f
        private const val ALPHA_1 = 1f
        private const val ANIMATION_DURATION = 500L
    }

    init {
        // The tag carries the presentable id, so the view can be looked up by it.
        tag = labelViewPresentable.id
        text = labelViewPresentable.value

        layoutParams = ViewGroup.LayoutParams(
            labelViewPresentable.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            labelViewPresentable.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            this@LabelView.x = labelViewPresentable.x
            this@LabelView.y = labelViewPresentable.y
        }

        labelViewPresentable.background?.let { background ->
            setBackgroundColor(background.parseColor())
        }

        labelViewPresentable.fontSize?.let { fontSize ->
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize.toFloat())
        }
        setTextColor(labelViewPresentable.fontColor.parseColor())
        labelViewPresentable.fontMediaPath?.let { fontPath ->
            val fontFile = File(fontPath)
            // If the font file is missing, it is skipped without error and the default typeface
            // stays.
            if (fontFile.exists()) {
                typeface = Typeface.createFromFile(fontPath)
            }
        }

        // Both flags together give BOLD_ITALIC. Otherwise at most one of the two branches below
        // runs; for example, bold true and italic false gives BOLD.
        if (labelViewPresentable.bold && labelViewPresentable.italic) {
            setTypeface(typeface, Typeface.BOLD_ITALIC)
        } else {
            if (labelViewPresentable.bold) {
                setTypeface(typeface, Typeface.BOLD)
            }

            if (labelViewPresentable.italic) {
                setTypeface(typeface, Typeface.ITALIC)
            }
        }

        isSingleLine = labelViewPresentable.isSingleLine
        // Center maps to centre alignment and Right to text end; any other value falls back to
        // text start.
        textAlignment = labelViewPresentable.textAlignment.toTextAlignment()

        labelViewPresentable.interactiveInteraction?.let { interaction ->
            setOnClickListener { onClickListener.onViewClicked(interaction) }
        }
        // A delay of zero or less shows the label at full opacity straight away, with no
        // animation.
        if (labelViewPresentable.delay > 0) {
            fadeIn(labelViewPresentable.delay)
        }
    }

    private fun fadeIn(delay: Long) {
        // Alpha is set to 0 first so the label stays hidden during the start delay. For example, a
        // delay of 1000 keeps it hidden for 1 s, then it fades in over 500 ms.
        alpha = ALPHA_0
        animate()
            .alpha(ALPHA_1)
            .setDuration(ANIMATION_DURATION)
            .setStartDelay(delay)
            .start()
    }
}
