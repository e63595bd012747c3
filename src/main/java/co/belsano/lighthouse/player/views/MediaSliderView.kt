/*
 * Shows slider items one at a time. MediaSliderViewModel holds the current item, and this view
 * swaps in a fresh child view each time that item changes. Touches and swipes go to the model,
 * which pauses, resumes or steps the rotation. All subscriptions share one CompositeDisposable,
 * which is cleared on detach.
 */
package co.belsano.lighthouse.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import co.belsano.lighthouse.player.controls.image.ImageViewPresentable
import co.belsano.lighthouse.util.TouchListener
import co.belsano.lighthouse.util.observeOnIoThread
import co.belsano.lighthouse.util.parseColor
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class MediaSliderView (
    context: Context,
    mediaSliderViewPresentable: MediaSliderViewPresentable,
    private val onClickListener: co.belsano.lighthouse.player.OnClickListener,
    private val onVideoViewErrorListener: OnVideoViewErrorListener,
    attributeSet: AttributeSet?=null,
    defStyleAttr: Int = 0
): FrameLayout(context, attributeSet, defStyleAttr), KoinComponent {
    /**
     * Resolved lazily by Koin on first use, with this view's presentable passed as the parameter.
     */
    private val viewModel: MediaSliderViewModel by inject{ parametersOf(mediaSliderViewPresentable) }
    private val disposable: CompositeDisposable = CompositeDisposable()

    init {
        bindViewModel()

        // A null width or height falls back to MATCH_PARENT.
        layoutParams = ViewGroup.LayoutParams(
            mediaSliderViewPresentable.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            mediaSliderViewPresentable.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        )

        x = mediaSliderViewPresentable.x
        y = mediaSliderViewPresentable.y

        mediaSliderViewPresentable.background?.let {
            setBackgroundColor(it.parseColor())
        }
        // The model stops the player on touch down and plays it on touch up; since its countdown
        // only counts ticks while playing, holding a finger down freezes the current item.
        setOnTouchListener(object: TouchListener(context){
            override fun onTouchDown() {
                viewModel.onTouchDown()
            }

            override fun onTouchUp() {
                viewModel.onTouchUp()
            }

            override fun swipeRight() {
                viewModel.swipeRight()
            }

            override fun swipeLeft() {
                viewModel.swipeLeft()
            }

        })


    }

    override fun onDetachedFromWindow() {
        disposable.clear()
        super.onDetachedFromWindow()
    }

    private fun bindViewModel(){
        // Pushing the first item before subscribing still works, because the BehaviorSubject
        // replays its latest value to the subscriber below.
        viewModel.startRotation()
        viewModel.itemOutput.observeOnIoThread().subscribeOnMainThread(disposable) {
            removeAllViews()
            addView(getView(it))
        }
        // This subscription is what runs the timed countdown; the stream is cold, so without it
        // items would not advance on their own.
        viewModel.itemRotation.observeOnIoThread().subscribeOnMainThread(disposable)

    }

    private fun getView(mediaItemListPresentable: MediaItemListPresentable): View {
        // Any type other than "Image" is treated as video, and the presentable must match or the
        // cast throws ClassCastException.
        if (mediaItemListPresentable.type == "Image") {
            return ImageView(
                context,
                mediaItemListPresentable.viewPresentable as ImageViewPresentable,
                onClickListener)
        } else {
           return VideoView(
               context,
               mediaItemListPresentable.viewPresentable as VideoViewPresentable,
               onClickListener,
               onVideoViewErrorListener
           )
        }
    }


}
