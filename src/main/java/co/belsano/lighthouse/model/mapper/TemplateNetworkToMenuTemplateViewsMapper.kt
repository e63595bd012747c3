/*
 * Maps the playlist's menu template into a MenuTemplateViewsEntity, following the same steps as
 * the container mapping but keyed on the menu template. It returns null without a menu template,
 * templateId or controls, or when toMenuEntity gives null. Unlike the container path, it does not
 * check containers, and the playlist stretch reaches the background image as parsed, with no
 * fallback to Stretch.None. Images keep the order background, plain images, button images.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.persistence.ImageMediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.Stretch

fun ContentPlaylist.toMenuTemplateViewsEntity(mediaList: List<MediaEntity>?): MenuTemplateViewsEntity? {

    val menuTemplate = menuTemplate ?: return null
    val templateId = menuTemplate.templateId ?: return null
    val controls = menuTemplate.controls ?: return null

    // Every view list is keyed by the menu template's id, and each mapper gets its own
    // null-filtered copy of the interactions.
    return MenuTemplateViewsEntity(
        menuEntity = menuTemplate.toMenuEntity() ?: return null,
        images = mutableListOf<ImageMediaEntity>().apply {
            // The background entry is added only when toBackgroundImageMediaEntity returns
            // non-null, so it is first whenever present.
            addAll(
                listOfNotNull(
                    controls.toBackgroundImageMediaEntity(
                        templateId,
                        mediaList,
                        menuTemplate.interactions?.filterNotNull(),
                        stretch = stretch?.let { Stretch.fromString(it) }
                    )
                )
            )
            // Null results from this mapper and the button mapper are treated as empty lists.
            addAll(
                controls.toImageMediaEntities(
                    templateId,
                    mediaList,
                    menuTemplate.interactions?.filterNotNull()
                ) ?: emptyList()
            )
            addAll(
                controls.toButtonImageMediaEntities(
                    templateId,
                    mediaList,
                    menuTemplate.interactions?.filterNotNull()
                ) ?: emptyList()
            )
        },
        videos = controls.toVideoMediaEntities(
            templateId,
            mediaList,
            menuTemplate.interactions?.filterNotNull(),
            menuTemplate.custom,
            volume
        ),
        webViews = controls.toWebViewEntities(templateId),
        labels = controls.toLabelMediaEntities(
            templateId,
            mediaList,
            menuTemplate.interactions?.filterNotNull()
        ),
        mediaSliders = controls.toMediaSliderMediaEntities(
            templateId,
            mediaList
        ),
        youTubeVideos = controls.toYouTubeEntities(templateId)
    )
}
