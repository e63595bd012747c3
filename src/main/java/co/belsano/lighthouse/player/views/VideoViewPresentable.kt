/*
 * Immutable description of one video element: position and z from ViewPresentable, optional size,
 * volume, looping, media source, background, stretch mode, MIME type and optional interaction.
 */
package co.belsano.lighthouse.player.views

import co.belsano.lighthouse.model.dto.InteractiveInteraction
import co.belsano.lighthouse.model.persistence.Stretch

data class VideoViewPresentable(
  val id: String,
  override val x: Float,
  override val y: Float,
  override val z: Int,
  val width: Int?,
  val height: Int?,
  val volume: Float,
  val loop: Boolean,
  val mediaPath: String,
  val background: String?,
  val stretch: Stretch,
  val mimeType: String?,
  val interactiveInteraction: InteractiveInteraction?
) : ViewPresentable()
