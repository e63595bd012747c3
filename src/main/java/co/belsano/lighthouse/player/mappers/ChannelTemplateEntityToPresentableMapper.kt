/*
 * Builds the parent-template ItemPresentable for a container entity. First the container's own
 * position and size are fitted into the given container area by the item-fitting callback. The
 * original size and the fitted size then go, with the view-fitting callback, to each child view
 * mapper, so every child is scaled by the same pair of sizes.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.ItemToContainer
import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity
import co.belsano.lighthouse.player.ItemPresentable
import co.belsano.lighthouse.player.TemplateType

fun ContainerTemplateViewsEntity.toItemPresentable(
    mediaPath: String?,
    containerPositionSize: PositionSize,
    adjustItemIntoContainer: (ItemToContainer) -> PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize
): ItemPresentable {
    val itemSize = this.container.toPositionSize()

    // The fitted result itemResize is used only to scale the children; the presentable's own size
    // comes straight from containerPositionSize.
    val itemResize = adjustItemIntoContainer(
        ItemToContainer(
            containerPositionSize,
            itemSize.width,
            itemSize.height,
            container.stretch,
            isParentTemplate = true
        )
    )

    // Images and videos use mapNotNull, so an image or video that cannot be resolved is left out
    // and the item is still built. A null source list gives a null list.
    return ItemPresentable(
        id = container.parentTemplateId,
        x = 0f,
        y = 0f,
        width = containerPositionSize.width.toInt(),
        height = containerPositionSize.height.toInt(),
        backgroundColor = container.background,
        stretch = container.stretch,
        isCustom = true,
        templateType = TemplateType.Parent,
        imageViews = images?.mapNotNull { image ->
            image.toImageViewPresentable(mediaPath, itemSize, itemResize, adjustViewIntoContainer)
        },
        videoViews = videos?.mapNotNull { video ->
            video.toVideoViewPresentable(mediaPath, itemSize, itemResize, adjustViewIntoContainer)
        },
        webViews = webViews?.map { web ->
            web.toWebViewPresentable(itemSize, itemResize, adjustViewIntoContainer)
        },
        labelViews = labels?.map { label ->
            label.toLabelViewPresentable(mediaPath, itemSize, itemResize, adjustViewIntoContainer)
        },
        youTubeViews = youTubeVideos?.map { youTubeVideo ->
            youTubeVideo.toYouTubeViewPresentable(itemSize, itemResize, adjustViewIntoContainer)
        },
        mediaSliderViews = null
    )
}
