/*
 * Wraps a CustomVideoView in a FrameLayout that is sized and placed from a VideoViewPresentable,
 * passes play requests through to it, and frees its resources when the view leaves the window.
 */
package co.belsano.lighthouse.player.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import co.belsano.lighthouse.player.PlayableView

class VideoView(
  context: Context,
  videoPresentable: VideoViewPresentable,
  onClickListener: co.belsano.lighthouse.player.OnClickListener,
  onVideoViewErrorListener: OnVideoViewErrorListener,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), PlayableView {

  private val customVideo: CustomVideoView =
      CustomVideoView(context, videoPresentable, onClickListener, onVideoViewErrorListener, attributeSet, defStyleAttr)

  init {
    // A null width or height falls back to MATCH_PARENT, so the frame fills its parent on that
    // axis.
    layoutParams = FrameLayout.LayoutParams(
        videoPresentable.width ?: FrameLayout.LayoutParams.MATCH_PARENT,
        videoPresentable.height ?: FrameLayout.LayoutParams.MATCH_PARENT
    )

    x = videoPresentable.x
    y = videoPresentable.y

    addView(customVideo)
  }

  override fun shouldPlay(value: Boolean) {
    customVideo.shouldPlay(value)
  }

  override fun onDetachedFromWindow() {
    // Cleanup runs on every detach, so removing this view from its parent always frees the inner
    // video's resources first.
    customVideo.cleanupResources()
    super.onDetachedFromWindow()
  }
}
