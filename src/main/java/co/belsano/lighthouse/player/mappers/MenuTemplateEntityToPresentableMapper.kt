/*
 * Turns a stored menu template into an ItemPresentable of type Menu. First the menu's template
 * size is fitted into the container. Then every child list (images, videos, web views, labels,
 * YouTube videos) is mapped with two boxes: the unfitted template size, which is the original
 * coordinate space, and the fitted box, which is the new one.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.ItemToContainer
import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.ItemPresentable
import co.belsano.lighthouse.player.TemplateType

/**
 * The menu's own template width and height are fitted into containerPositionSize with
 * isParentTemplate false. The result is the box that all child views are placed into.
 */
fun MenuTemplateViewsEntity.toItemPresentable(
    mediaPath: String?,
    stretch: Stretch,
    containerPositionSize: PositionSize,
    adjustItemIntoContainer: (ItemToContainer) -> PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize
): ItemPresentable {
    // The box is always at 0,0 with the menu's template width and height, and both the fitting and
    // every child mapper use it.
    val currentElement = menuEntity.toPositionSize()
    val positionSize =
        adjustItemIntoContainer(
            ItemToContainer(
                containerPositionSize = containerPositionSize,
                itemWidth = currentElement.width,
                itemHeight = currentElement.height,
                itemStretch = stretch,
                isParentTemplate = false
            )
        )
    // The background is always fully transparent. A null child list stays null instead of becoming
    // empty. Images and videos use mapNotNull, so children whose mappers return null are dropped,
    // while web views, labels and YouTube videos keep one entry per input.
    return ItemPresentable(
        menuEntity.menuTemplateId,
        positionSize.x,
        positionSize.y,
        positionSize.height.toInt(),
        positionSize.width.toInt(),
        "rgba(0,0,0,0)",
        stretch,
        true,
        TemplateType.Menu,
        images?.mapNotNull { imageMedia ->
            imageMedia.toImageViewPresentable(
                mediaPath,
                currentElement,
                positionSize,
                adjustViewIntoContainer
            )
        }?.toMutableList(),
        videos?.mapNotNull { videoMedia ->
            videoMedia.toVideoViewPresentable(
                mediaPath,
                currentElement,
                positionSize,
                adjustViewIntoContainer
            )
        }?.toMutableList(),
        webViews?.map { web ->
            web.toWebViewPresentable(currentElement, positionSize, adjustViewIntoContainer)
        }?.toMutableList(),
        labels?.map { label ->
            label.toLabelViewPresentable(
                mediaPath,
                currentElement,
                positionSize,
                adjustViewIntoContainer
            )
        }?.toMutableList(),
        youTubeVideos?.map { youTube ->
            youTube.toYouTubeViewPresentable(currentElement, positionSize, adjustViewIntoContainer)
        }?.toMutableList(),
        null
    )

}
