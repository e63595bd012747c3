/*
 * Builds the stored image record for a template's background by matching the controls' background
 * against the supplied media and interactions.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Interaction
import co.belsano.lighthouse.model.network.controls.Controls
import co.belsano.lighthouse.model.persistence.ImageEntity
import co.belsano.lighthouse.model.persistence.ImageMediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.Stretch

fun Controls.toBackgroundImageMediaEntity(
  itemId: Int,
  mediaList: List<MediaEntity>?,
  interactions: List<Interaction>?,
  stretch: Stretch?
): ImageMediaEntity? {

  // Any missing piece (no background, no id, no media id, or no media in mediaList with that id)
  // yields null, so no background image is produced.
  val background = background ?: return null

  val backgroundId = background.id ?: return null
  val backgroundMediaId = background.mediaId ?: return null

  val mediaEntity = mediaList?.firstOrNull { mediaEntity -> mediaEntity.mediaId == backgroundMediaId } ?: return null

  // The interaction is optional. The first one whose id equals the background id supplies the
  // action and value pair.
  val interactionObject = interactions?.firstOrNull { interaction -> interaction.id == backgroundId }?.toInteraction()

  // The background sits at the origin on layer 0 and takes the controls' own width and height. The
  // caller chooses the stretch.
  val imageEntity = ImageEntity(
    id = backgroundId,
    itemId = itemId,
    mediaId = backgroundMediaId,
    pressedMediaId = null,
    x = 0f,
    y = 0f,
    z = 0,
    width = width?.toFloat(),
    height = height?.toFloat(),
    stretch = stretch,
    interactionAction = interactionObject?.first,
    interactionValue = interactionObject?.second,
    url = null
  )

  return ImageMediaEntity(
    imageEntity = imageEntity,
    mediaEntity = mediaEntity,
    pressedMediaEntity = null
  )
}
