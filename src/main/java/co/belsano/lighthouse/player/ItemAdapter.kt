/*
 * Builds one item's on-screen content: it collects the item's image, video, web, label, YouTube
 * and media slider presentables, then sizes, offsets and colours the item's frame layout. It then
 * adds one view per presentable in ascending z order. After bind, callers can switch playback on
 * playable children, reload web views by tag, clear the frame, or release. The binding and the
 * last bound presentable are shared state; release nulls both, so any later call that reads
 * itemBinding throws. Video errors from child views are passed to the error listener along with
 * the currently bound presentable.
 */
package co.belsano.lighthouse.player

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import co.belsano.lighthouse.databinding.FragmentItemBinding
import co.belsano.lighthouse.player.controls.image.ImageViewPresentable
import co.belsano.lighthouse.player.controls.label.LabelViewPresentable
import co.belsano.lighthouse.player.views.ImageView
import co.belsano.lighthouse.player.views.LabelView
import co.belsano.lighthouse.player.views.MediaSliderView
import co.belsano.lighthouse.player.views.MediaSliderViewPresentable
import co.belsano.lighthouse.player.views.OnVideoViewErrorListener
import co.belsano.lighthouse.player.views.VideoView
import co.belsano.lighthouse.player.views.VideoViewPresentable
import co.belsano.lighthouse.player.views.ViewPresentable
import co.belsano.lighthouse.player.views.WebView
import co.belsano.lighthouse.player.views.WebViewPresentable
import co.belsano.lighthouse.player.views.YouTubeView
import co.belsano.lighthouse.player.views.YouTubeViewPresentable
import co.belsano.lighthouse.shared.label.LabelAdapter
import co.belsano.lighthouse.util.parseColor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ItemAdapter(
    private var _itemBinding: FragmentItemBinding?,
    private val onClickListener: OnClickListener,
    private val onErrorListener: OnErrorListener
) : KoinComponent, OnVideoViewErrorListener {
    private val labelAdapter: LabelAdapter by inject()
    /**
     * Non-null accessor over the nullable binding; it throws once release has cleared it, so every
     * method except onVideoError must run before release.
     */
    private val itemBinding get() = _itemBinding!!
    /**
     * Kept by bind so onVideoError can report which item failed; it is null before the first bind
     * and after release.
     */
    private var _itemPresentable: ItemPresentable? = null

    /**
     * Adds views without clearing the frame first, so binding twice on the same frame stacks a
     * second set of children unless refreshFrameLayout runs in between.
     */
    fun bind(itemPresentable: ItemPresentable) {
        _itemPresentable = itemPresentable
        // Null presentable lists are skipped, so an item with none still gets a sized, offset and
        // coloured but empty frame.
        val viewList = mutableListOf<ViewPresentable>()

        if (itemPresentable.imageViews != null) {
            viewList.addAll(itemPresentable.imageViews)
        }

        if (itemPresentable.videoViews != null) {
            viewList.addAll(itemPresentable.videoViews)
        }

        if (itemPresentable.webViews != null) {
            viewList.addAll(itemPresentable.webViews)
        }

        if (itemPresentable.labelViews != null) {
            viewList.addAll(itemPresentable.labelViews)
        }
        if (itemPresentable.youTubeViews != null) {
            viewList.addAll(itemPresentable.youTubeViews)
        }

        if (itemPresentable.mediaSliderViews != null) {
            viewList.addAll(itemPresentable.mediaSliderViews)
        }

        val frameLayoutItem = itemBinding.frameLayoutItem
        // Width and height come straight from the presentable, while x and y are applied as
        // translations, which shift the frame visually without changing its constraint layout.
        frameLayoutItem.layoutParams =
            ConstraintLayout.LayoutParams(itemPresentable.width, itemPresentable.height)
        frameLayoutItem.translationX = itemPresentable.x
        frameLayoutItem.translationY = itemPresentable.y

        // A null background colour leaves the frame's current background untouched.
        itemPresentable.backgroundColor?.let { backgroundColor ->
            frameLayoutItem.setBackgroundColor(
                backgroundColor.parseColor()
            )
        }

        // sortedBy is stable, so equal z values keep gathering order (image, video, web, label,
        // YouTube, media slider). Later children draw on top, so a z 1 label covers a z 0 image.
        // Presentable types not matched below add nothing.
        viewList.sortedBy { it.z }.forEach {
            when (it) {
                is ImageViewPresentable -> {
                    frameLayoutItem.addView(
                        ImageView(
                            frameLayoutItem.context,
                            it,
                            onClickListener
                        )
                    )
                }

                is VideoViewPresentable -> {
                    // Passing this as the error listener routes this video's failures to
                    // onVideoError; the media slider below gets the same.
                    frameLayoutItem.addView(
                        VideoView(
                            frameLayoutItem.context,
                            it,
                            onClickListener,
                            this
                        )
                    )
                }

                is WebViewPresentable -> {
                    frameLayoutItem.addView(
                        WebView(
                            frameLayoutItem.context,
                            it
                        )
                    )
                }

                is LabelViewPresentable -> {
                    frameLayoutItem.addView(
                        LabelView(
                            frameLayoutItem.context,
                            it,
                            onClickListener
                        )
                    )
                }

                is YouTubeViewPresentable -> {
                    frameLayoutItem.addView(
                        YouTubeView(
                            frameLayoutItem.context,
                            it
                        )
                    )
                }

                is MediaSliderViewPresentable -> {
                    frameLayoutItem.addView(
                        MediaSliderView(
                            frameLayoutItem.context,
                            it,
                            onClickListener,
                            this
                        )
                    )
                }
            }
        }
        // Must follow the addView loop, because label TextViews are looked up by tag inside the
        // frame.
        updateDynamicLabelList(itemPresentable)

    }

    /**
     * Updates the text of the label views in the item layout with their dynamic keys evaluated.
     *
     * @param itemPresentable the item presentable containing the label values
     */
    private fun updateDynamicLabelList(itemPresentable: ItemPresentable) {
        itemPresentable.labelViews?.forEach {
            // The label's id is matched as a view tag; labels with no matching view are skipped.
            itemBinding.frameLayoutItem.findViewWithTag<TextView>(it.id)?.let { view ->
                view.text = labelAdapter.evaluateDynamicKeys(it.value)
            }
        }
    }

    /**
     * Reaches direct children and, one level down, children of media sliders; playable views
     * nested deeper are not visited.
     */
    fun refreshPlayableViews(isPlaybackReady: Boolean){
        itemBinding.frameLayoutItem.children.forEach { rootChild ->
            (rootChild as? PlayableView)?.shouldPlay(isPlaybackReady)
            (rootChild as? MediaSliderView)?.children?.forEach { mediaSliderChild ->
                (mediaSliderChild as? PlayableView)?.shouldPlay(isPlaybackReady)
            }
        }
    }

    /**
     * Each id is matched as a view tag; ids with no matching view are ignored.
     */
    fun refreshWebView(ids: List<String>) {
        ids.forEach {
            itemBinding.frameLayoutItem.findViewWithTag<WebView>(it)?.reload()
        }
    }

    fun refreshFrameLayout() {
        itemBinding.frameLayoutItem.removeAllViews()
    }

    fun release() {
        // Views are removed while the binding is still reachable, before it is dropped.
        refreshFrameLayout()
        _itemBinding = null
        _itemPresentable = null
    }

    /**
     * videoId is not used: the whole item is reported, and nothing is sent after release.
     */
    override fun onVideoError(videoId: String) {
        _itemPresentable?.let { onErrorListener.onItemPlaybackError(it) }
    }
}
