/*
 * Builds PositionSize boxes from stored entities and from the screen size, filling missing values
 * with defaults. toContainerPositionSize chains two caller-supplied functions:
 * adjustItemIntoContainer fits the template, and adjustViewIntoContainer places the container
 * inside the fitted template.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.ItemToContainer
import co.belsano.lighthouse.model.dto.OverwriteResolution
import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ScreenSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.persistence.ChannelContainerEntity
import co.belsano.lighthouse.model.persistence.ItemEntity
import co.belsano.lighthouse.model.persistence.MenuEntity

/**
 * Each null field becomes 0, so an item with no stored width or height gives a zero-sized box.
 */
fun ItemEntity.toPositionSize(): PositionSize {
    return PositionSize(
        x = x ?: 0f,
        y = y ?: 0f,
        width = width ?: 0f,
        height = height ?: 0f
    )
}

/**
 * Width and height are the parent template's size, not the container's own size. The box describes
 * the template, placed at the container's x and y.
 */
fun ChannelContainerEntity.toPositionSize(): PositionSize {
    return PositionSize(
        x = x,
        y = y,
        width = parentTemplateWidth,
        height = parentTemplateHeight
    )
}

/**
 * There are two steps. First the parent template is fitted into containerPositionSize with
 * isParentTemplate true. Then the container's own x, y, width and height are scaled from template
 * coordinates into that fitted size.
 */
fun ChannelContainerEntity.toContainerPositionSize(
    containerPositionSize: PositionSize,
    adjustItemIntoContainer: (ItemToContainer) -> PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize
): PositionSize {
    // Only the width and height of this box are used below, as the template's size.
    val currentElement = toPositionSize()

    val positionSize = adjustItemIntoContainer(
        ItemToContainer(
            containerPositionSize = containerPositionSize,
            itemWidth = currentElement.width,
            itemHeight = currentElement.height,
            itemStretch = stretch,
            isParentTemplate = true
        )
    )

    // The container's own x, y, width and height are given in template coordinates, and the fitted
    // template size is the new container.
    val sizeAdjusted = adjustViewIntoContainer(
        ViewIntoContainer(
            originalContainerWidth = currentElement.width,
            originalContainerHeight = currentElement.height,
            viewX = x,
            viewY = y,
            viewWidth = width,
            viewHeight = height,
            newContainerWidth = positionSize.width,
            newContainerHeight = positionSize.height,
        )
    )
    return PositionSize(
        x = sizeAdjusted.x,
        y = sizeAdjusted.y,
        width = sizeAdjusted.width,
        height = sizeAdjusted.height,
    )
}

/**
 * The override is used only when overrideResolution is exactly true. With a null or false
 * override, a 1920x1080 screen gives the box 0,0,1920,1080.
 */
fun ScreenSize.toPositionSize(overwriteResolution: OverwriteResolution? = null): PositionSize {
    return PositionSize(
        x = if (overwriteResolution?.overrideResolution == true) overwriteResolution.x else 0f,
        y = if (overwriteResolution?.overrideResolution == true) overwriteResolution.y else 0f,
        width = if (overwriteResolution?.overrideResolution == true) overwriteResolution.width.toFloat() else width.toFloat(),
        height = if (overwriteResolution?.overrideResolution == true) overwriteResolution.height.toFloat() else height.toFloat()
    )
}

/**
 * A menu template always starts at 0,0 and has the menu's template width and height.
 */
fun MenuEntity.toPositionSize(): PositionSize {
    return PositionSize(
        x = 0f,
        y = 0f,
        width = menuTemplateWidth,
        height = menuTemplateHeight
    )
}
