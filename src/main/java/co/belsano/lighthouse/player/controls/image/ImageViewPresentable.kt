/*
 * Immutable description of one image element for ImageView. x, y and z place and layer it, a null
 * width or height means unbounded, background is parsed with parseColor, and stretch picks the
 * scaling.
 */
package co.belsano.lighthouse.player.controls.image

import co.belsano.lighthouse.model.dto.InteractiveInteraction
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.views.ViewPresentable
import co.belsano.lighthouse.util.ImageAsset

data class ImageViewPresentable(
  override val x: Float,
  override val y: Float,
  override val z: Int,
  val width: Int?,
  val height: Int?,
  val asset: ImageAsset,
  val background: String?,
  val stretch: Stretch,
  val interactiveInteraction: InteractiveInteraction?,
) : ViewPresentable()
