/*
 * Maps a network ContentPlaylist into a ContainerTemplateViewsEntity that bundles a channel
 * container with every view drawn inside it. It returns null unless the playlist has a parent
 * template with a templateId, controls and a non-null first container, and unless the container
 * mapping succeeds. Each view kind comes from its own Controls mapper, all keyed by the template
 * id and matched against the same media list. Images are collected in a fixed order: background,
 * plain images, then button images.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.ImageMediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.Stretch

fun ContentPlaylist.toContainerTemplateViewsEntity(mediaList: List<MediaEntity>?): ContainerTemplateViewsEntity? {

    val parentTemplate = parentTemplate ?: return null
    val templateId = parentTemplate.templateId ?: return null
    // An absent playlist stretch falls back to Stretch.None, and this one value reaches both the
    // container and the background image.
    val allowedStretch = stretch?.let { Stretch.fromString(it) } ?: Stretch.None

    val controls = parentTemplate.controls ?: return null

    // Both an empty containers list and a null first entry drop the whole entity.
    if (parentTemplate.controls?.containers?.firstOrNull() == null) return null

    return ContainerTemplateViewsEntity(
        container = parentTemplate.toChannelContainerEntity(
            templateId,
            allowedStretch
        ) ?: return null,
        images = mutableListOf<ImageMediaEntity>().apply {
            // listOfNotNull turns the optional background into zero or one entries, so when
            // present it is always first in images.
            addAll(
                listOfNotNull(
                    controls.toBackgroundImageMediaEntity(
                        templateId,
                        mediaList,
                        parentTemplate.interactions?.filterNotNull(),
                        allowedStretch
                    )
                )
            )
            // A null result from this mapper adds nothing instead of failing the whole mapping.
            addAll(
                controls.toImageMediaEntities(
                    templateId,
                    mediaList,
                    parentTemplate.interactions?.filterNotNull()
                ) ?: emptyList()
            )
            // Button images come last; a null result is treated as empty.
            addAll(
                controls.toButtonImageMediaEntities(
                    templateId,
                    mediaList,
                    parentTemplate.interactions?.filterNotNull()
                ) ?: emptyList()
            )
        },
        videos = controls.toVideoMediaEntities(
            templateId,
            mediaList,
            parentTemplate.interactions?.filterNotNull(),
            parentTemplate.custom,
            volume
        ),
        webViews = controls.toWebViewEntities(templateId),
        labels = controls.toLabelMediaEntities(
            templateId,
            mediaList,
            parentTemplate.interactions?.filterNotNull()
        ),
        mediaSliders = controls.toMediaSliderMediaEntities(templateId, mediaList),
        youTubeVideos = controls.toYouTubeEntities(templateId)
    )
}
