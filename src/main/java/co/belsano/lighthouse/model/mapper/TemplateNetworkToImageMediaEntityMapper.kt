/*
 * Turns a template's image controls into ImageMediaEntity rows, each pairing an ImageEntity with
 * the MediaEntity whose mediaId matches. An element is skipped when it lacks an id or a mediaId,
 * or when it has neither a matching media entry nor a non-blank url. Interactions are matched by
 * element id and converted with toInteraction, whose pair supplies the action and the value.
 * Pressed media fields are always null on this path.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Interaction
import co.belsano.lighthouse.model.network.controls.Controls
import co.belsano.lighthouse.model.persistence.ImageEntity
import co.belsano.lighthouse.model.persistence.ImageMediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.Stretch

/**
 * Returns null when the controls have no images list; otherwise returns a list, possibly empty, in
 * the order of the input images.
 */
fun Controls.toImageMediaEntities(
    itemId: Int,
    mediaList: List<MediaEntity>?,
    interactions: List<Interaction>?
) = images
    ?.mapNotNull { elem ->
        (
            elem.id
                ?.let { elId ->
                    elem.mediaId
                        ?.let { mediaId ->
                            val media = mediaList?.firstOrNull { it.mediaId == mediaId }
                            // Only the first interaction with the same id is used; with none, both
                            // interaction fields stay null.
                            val interaction = interactions?.firstOrNull { it.id == elId }
                                ?.toInteraction()

                            // Check that both media and URL are absent, as we should not save this element,
                            // since it contains neither.
                            if (media == null && elem.url.isNullOrBlank()) {
                                // For example, mediaId 7 with no media 7 in mediaList and a url of
                                // "  " lands here, while the same element with any non-blank url
                                // is kept with a null mediaEntity.
                                null
                            } else {
                                // Coordinates and sizes become Float, and z is copied unchanged; a
                                // stretch string is parsed by Stretch.fromString.
                                ImageMediaEntity(
                                    imageEntity = ImageEntity(
                                        id = elId,
                                        itemId = itemId,
                                        mediaId = mediaId,
                                        pressedMediaId = null,
                                        x = elem.x?.toFloat(),
                                        y = elem.y?.toFloat(),
                                        z = elem.z,
                                        width = elem.width?.toFloat(),
                                        height = elem.height?.toFloat(),
                                        stretch = elem.stretch?.let { Stretch.fromString(it) },
                                        background = elem.background,
                                        interactionAction = interaction?.first,
                                        interactionValue = interaction?.second,
                                        url = elem.url
                                    ),
                                    mediaEntity = media,
                                    pressedMediaEntity = null
                                )
                            }
                        }
                }
            )
    }
