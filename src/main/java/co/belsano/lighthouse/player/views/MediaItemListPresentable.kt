/*
 * One slider entry: type tag, display duration and the presentable to draw.
 */
package co.belsano.lighthouse.player.views

data class MediaItemListPresentable (
    val type: String,
    val duration: Int,
    val viewPresentable: ViewPresentable,
)
