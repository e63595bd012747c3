/*
 * Builds an image view from an ImageViewPresentable. The view is sized and placed, given its
 * background and scale, and then shows a static bitmap, the released bitmap of a dynamic asset, or
 * a remote image loaded by Glide. For dynamic assets, or when an interaction is set, a touch
 * listener swaps to the pressed bitmap on touch down and back to the released one on touch up,
 * then reports the click.
 */
package co.belsano.lighthouse.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.controls.image.ImageViewPresentable
import co.belsano.lighthouse.shared.util.BitmapDecodable
import co.belsano.lighthouse.util.ImageAsset
import co.belsano.lighthouse.util.TouchListener
import co.belsano.lighthouse.util.parseColor
import com.bumptech.glide.Glide

/**
 * Custom image view that extends the Android ImageView to support interactive features
 * such as touch handling and pressed/released images.
 */
class ImageView @JvmOverloads
constructor(
    context: Context,
    imageViewPresentable: ImageViewPresentable,
    onClickListener: co.belsano.lighthouse.player.OnClickListener,
    attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr), BitmapDecodable {

    init {
        // A null width or height falls back to MATCH_PARENT. The apply block sets x and y on the
        // view itself, not on the layout params.
        layoutParams = ViewGroup.LayoutParams(
            imageViewPresentable.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            imageViewPresentable.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            this@ImageView.x = imageViewPresentable.x
            this@ImageView.y = imageViewPresentable.y
        }

        imageViewPresentable.background?.let { background ->
            setBackgroundColor(background.parseColor())
        }
        if (imageViewPresentable.stretch == Stretch.Fill) {
            // Only Fill changes the scale type; every other stretch value keeps the view's default
            // scaling.
            scaleType = ScaleType.FIT_XY
        }

        val imageAsset = imageViewPresentable.asset
        when (imageAsset) {
            is ImageAsset.Static -> {
                setImageBitmap(imageAsset.bitmap)
            }
            is ImageAsset.Dynamic -> {
                // A dynamic asset starts out showing its released bitmap, which is the same bitmap
                // that touch up restores.
                setImageBitmap(imageAsset.onReleasedBitmap)
            }
            is ImageAsset.Remote -> {
                // Remote images load asynchronously, so the view may stay empty until Glide
                // delivers the image.
                Glide.with(context)
                    .load(imageAsset.url)
                    .into(this)
            }
            else -> {}
        }

        val dynamicImageAsset = imageAsset as? ImageAsset.Dynamic
        val hasInteraction = imageViewPresentable.interactiveInteraction != null
        // A Dynamic asset with no interaction still gets the listener, but only for bitmap
        // swapping. An interaction on a non-dynamic asset gets it only for the click.
        if (imageAsset is ImageAsset.Dynamic || hasInteraction) {
            setOnTouchListener(object : TouchListener(context) {
                override fun onTouchDown() {
                    dynamicImageAsset?.onPressedBitmap?.let { bitmap ->
                        setImageBitmap(bitmap)
                    }
                }

                override fun onTouchUp() {
                    dynamicImageAsset?.onReleasedBitmap?.let { bitmap ->
                        setImageBitmap(bitmap)
                    }
                    // The click is reported on touch up, after the released bitmap has been put
                    // back.
                    imageViewPresentable.interactiveInteraction?.let {
                        onClickListener.onViewClicked(it)
                    }
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        // Clearing the bitmap on detach drops the view's reference to the decoded image.
        setImageBitmap(null)
        super.onDetachedFromWindow()
    }
}
