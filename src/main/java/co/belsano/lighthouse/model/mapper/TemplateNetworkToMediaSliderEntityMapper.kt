/*
 * Converts a template's media slider controls into MediaSliderItemViewsEntity values, each joining
 * a MediaSliderEntity with its list of element-plus-media pairs. A slider needs an id to map at
 * all, and it is dropped when its medias list is missing. Each slider element is kept only when
 * its media is found in mediaList and it has a duration and a type that Type.fromString
 * recognises.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.controls.Controls
import co.belsano.lighthouse.model.network.controls.MediaSlider
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MediaSliderElementEntity
import co.belsano.lighthouse.model.persistence.MediaSliderElementMediasEntity
import co.belsano.lighthouse.model.persistence.MediaSliderEntity
import co.belsano.lighthouse.model.persistence.MediaSliderItemViewsEntity
import co.belsano.lighthouse.model.persistence.Stretch

fun Controls.toMediaSliderMediaEntities(
    itemId: Int,
    mediaList: List<MediaEntity>?
) = mediaSliders
    ?.mapNotNull {
        val mediaSliderEntity = it.toMediaSliderEntities(itemId)
        // The element medias are built only when the slider itself mapped, and the call runs on
        // the outer MediaSlider.
        val elementsMediasEntity =
            mediaSliderEntity?.let {
                it2 ->
                it.toMediaSliderElementMediasEntity(mediaList)
            }
        // An empty element list still keeps the slider; only a null one drops it.
        if (mediaSliderEntity != null && elementsMediasEntity != null) {
            MediaSliderItemViewsEntity(mediaSliderEntity, elementsMediasEntity)
        } else {
            null
        }
    }

/**
 * Returns null without an id.
 */
fun MediaSlider.toMediaSliderEntities(itemId: Int) =
    id
        ?.let { elId ->
            MediaSliderEntity(
                id = elId,
                itemId = itemId,
                x = x?.toFloat(),
                y = y?.toFloat(),
                z = z,
                width = width?.toFloat(),
                height = height?.toFloat(),
                volume = volume,
                background = background,
                stretch = stretch?.let { Stretch.fromString(it) }
            )
        }

fun MediaSlider.toMediaSliderElementMediasEntity(
    mediaList: List<MediaEntity>?
) = medias?.mapNotNull { sliderMedia ->
    sliderMedia.mediaId?.let { mId ->
        val media = mediaList?.firstOrNull { it.mediaId == mId }
        // The element id is the slider's own id, so all elements of one slider share it and differ
        // by mediaId.
        if (media != null && id != null && sliderMedia.duration != null && sliderMedia.type != null) {
            MediaSliderElementMediasEntity(
                mediaSliderElementEntity = MediaSliderElementEntity(
                    id = id,
                    mediaId = mId,
                    type = MediaSliderElementEntity.Type.fromString(sliderMedia.type) ?: return@mapNotNull null,
                    duration = sliderMedia.duration
                ),
                mediaEntity = media
            )
        } else {
            null
        }
    }
}
