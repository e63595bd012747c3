/*
 * Maps each button in a template's controls to an image record paired with its normal and pressed
 * media, looking both up by media id in the supplied media list. It also attaches the first
 * interaction whose id matches the button.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Interaction
import co.belsano.lighthouse.model.network.controls.Controls
import co.belsano.lighthouse.model.persistence.ImageEntity
import co.belsano.lighthouse.model.persistence.ImageMediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.Stretch

fun Controls.toButtonImageMediaEntities(
  itemId: Int,
  mediaList: List<MediaEntity>?,
  interactions: List<Interaction>?
): List<ImageMediaEntity>? {
  // No buttons list gives null; otherwise the result holds only the buttons that pass the checks
  // below, possibly none.
  val buttons = buttons ?: return null

  return buttons.mapNotNull { button ->
    val id = button.id
    val mediaId = button.mediaId

    if (id != null && mediaId != null) {
      val pressedMediaId = button.pressedMediaId

      val mediaEntity = mediaList?.firstOrNull { mediaEntity -> mediaEntity.mediaId == mediaId }
      // A pressed media id with no matching media is tolerated: the id is still stored, but
      // pressedMediaEntity is null.
      val pressedMediaEntity =
        pressedMediaId?.let { pressedMediaId ->
          mediaList?.firstOrNull { mediaEntity -> mediaEntity.mediaId == pressedMediaId }
        }

      val interactionObject = interactions?.firstOrNull { interaction -> interaction.id == id }?.toInteraction()

      // A button is kept when its media is found or when it has a non-blank url. So a button whose
      // mediaId 7 is absent from mediaList survives only if its url has text; with a blank or null
      // url it is dropped.
      val url = button.url
      //It's ok to not have the media entity for the url button.

      if (mediaEntity != null || !url.isNullOrBlank()) {
        val imageEntity = ImageEntity(
          id = id,
          itemId = itemId,
          mediaId = mediaId,
          pressedMediaId = pressedMediaId,
          x = button.x?.toFloat(),
          y = button.y?.toFloat(),
          z = button.z,
          width = button.width?.toFloat(),
          height = button.height?.toFloat(),
          stretch = button.stretch?.let { Stretch.fromString(it) },
          background = button.background,
          interactionAction = interactionObject?.first,
          interactionValue = interactionObject?.second,
          url = url
        )

        ImageMediaEntity(
          imageEntity = imageEntity,
          mediaEntity = mediaEntity,
          pressedMediaEntity = pressedMediaEntity
        )
      } else {
        null
      }
    } else {
      null
    }
  }
}
