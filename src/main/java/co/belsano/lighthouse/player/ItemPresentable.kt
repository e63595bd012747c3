/*
 * Holds one player item as an immutable value: its position, size, optional background color,
 * stretch mode and template type, plus one nullable list for each kind of child view.
 */
package co.belsano.lighthouse.player

import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.controls.image.ImageViewPresentable
import co.belsano.lighthouse.player.controls.label.LabelViewPresentable
import co.belsano.lighthouse.player.views.MediaSliderViewPresentable
import co.belsano.lighthouse.player.views.VideoViewPresentable
import co.belsano.lighthouse.player.views.WebViewPresentable
import co.belsano.lighthouse.player.views.YouTubeViewPresentable

/**
 * As a data class it compares by value and offers copy(). Position is Float while size is Int, and
 * each view list may be null or empty, so callers must handle both.
 */
data class ItemPresentable(
    val id: Int,
    val x: Float,
    val y: Float,
    val height: Int,
    val width: Int,
    val backgroundColor: String?,
    val stretch: Stretch,
    val isCustom: Boolean,
    val templateType: TemplateType,
    val imageViews: List<ImageViewPresentable>?,
    val videoViews: List<VideoViewPresentable>?,
    val webViews: List<WebViewPresentable>?,
    val labelViews: List<LabelViewPresentable>?,
    val youTubeViews: List<YouTubeViewPresentable>?,
    val mediaSliderViews: List<MediaSliderViewPresentable>?
)
