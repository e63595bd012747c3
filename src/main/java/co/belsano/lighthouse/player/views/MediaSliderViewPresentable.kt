/*
 * Gives a slider's position, optional size and background, and the items it cycles through.
 */
package co.belsano.lighthouse.player.views

import co.belsano.lighthouse.model.persistence.Stretch

data class MediaSliderViewPresentable (
    val id: String,
    override val x: Float,
    override val y: Float,
    override val z: Int,
    val width: Int?,
    val height: Int?,
    val itemsList: MutableList<MediaItemListPresentable>,
    val background: String?,
    val stretch: Stretch
    ): ViewPresentable()
