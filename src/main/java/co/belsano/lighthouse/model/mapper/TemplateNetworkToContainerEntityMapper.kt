/*
 * Builds the stored channel container for a template from the first container in its controls. It
 * records the template's own size and the caller's stretch alongside the container.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Template
import co.belsano.lighthouse.model.persistence.ChannelContainerEntity
import co.belsano.lighthouse.model.persistence.Stretch

/**
 * Fully transparent colour used when a container gives no background.
 */
const val DEFAULT_BACKGROUND_COLOR = "rgba(0,0,0,0)"

fun Template.toChannelContainerEntity(
  parentTemplateId: Int,
  parentStretch: Stretch
): ChannelContainerEntity? {
  val controls = controls ?: return null

  val containers = controls.containers ?: return null

  // Only the first container is used. A null controls, a null containers list or an empty
  // containers list yields null.
  val container = containers.firstOrNull() ?: return null

  // Missing geometry falls back to 0 and stretch to Uniform. parentTemplateWidth and parentTemplateHeight
  // come from the template, not the container.
  return ChannelContainerEntity(
    parentTemplateId = parentTemplateId,
    x = container.x?.toFloat() ?: 0f,
    y = container.y?.toFloat() ?: 0f,
    z = container.z ?: 0,
    width = container.width?.toFloat() ?: 0f,
    height = container.height?.toFloat() ?: 0f,
    stretch = container.stretch?.let { Stretch.fromString(it) } ?: Stretch.Uniform,
    background = container.background ?: DEFAULT_BACKGROUND_COLOR,
    parentTemplateWidth = width?.toFloat() ?: 0f,
    parentTemplateHeight = height?.toFloat() ?: 0f,
    parentTemplateStretch = parentStretch
  )
}
