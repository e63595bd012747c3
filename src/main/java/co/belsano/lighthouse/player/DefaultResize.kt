/*
 * Computes where an item or view should sit inside a container and returns it as a PositionSize.
 * adjustItemIntoContainer seeds ItemValues with the item's own size at the container origin. It
 * then lets the item's Stretch mode replace the size and position, using the Float helpers at the
 * bottom. adjustViewIntoContainer instead rescales a view by how much the container changed. No
 * state is kept between calls, and zero divisors give 0 rather than Infinity or NaN.
 */
package co.belsano.lighthouse.player

import co.belsano.lighthouse.model.dto.ItemToContainer
import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.persistence.Stretch

class DefaultResize : Resize {

    override fun adjustItemIntoContainer(itemToContainer: ItemToContainer): PositionSize {
        // These start values are used unchanged for any Stretch mode without its own branch: the
        // item keeps its size and sits at the container's top-left corner.
        val commonValues = ItemValues(
            newWidth = itemToContainer.itemWidth,
            newHeight = itemToContainer.itemHeight,
            newX = itemToContainer.containerPositionSize.x,
            newY = itemToContainer.containerPositionSize.y,
            ratio = itemToContainer.itemWidth.aspectRatio(itemToContainer.itemHeight)
        )

        val itemValues = when (itemToContainer.itemStretch) {
            // Fill ignores the item's shape and takes the container's exact size. The centering
            // offset is then (w - w) / 2 = 0, so x and y stay at the container's corner.
            Stretch.Fill -> {
                val (newWidth, newHeight, newX, newY) = commonValues

                val width = itemToContainer.containerPositionSize.width
                val height = itemToContainer.containerPositionSize.height

                val x = itemToContainer.containerPositionSize.x
                    .centerItem(itemToContainer.containerPositionSize.width.offSet(width))

                val y = itemToContainer.containerPositionSize.y
                    .centerItem(itemToContainer.containerPositionSize.height.offSet(height))

                ItemValues(
                    newWidth = width,
                    newHeight = height,
                    newX = x,
                    newY = y,
                    ratio = newWidth.aspectRatio(newHeight)
                )
            }

            // Uniform keeps the item's aspect ratio and fits it wholly inside the container,
            // centered on both axes, unless the parent is a template, where the item takes the
            // container's size.
            Stretch.Uniform -> {
                val (newWidth, newHeight, newX, newY, ratio) = commonValues
                // This is compared with the item ratio to decide which side is fixed. It is 0 when
                // the container height is zero, so any item ratio is then >= it.
                val containerRatio = itemToContainer.containerPositionSize.width
                    .aspectRatio(itemToContainer.containerPositionSize.height)

                val width = if (itemToContainer.isParentTemplate) {
                    itemToContainer.containerPositionSize.width
                } else {
                    // The item fills the container's width when it is relatively wider than the
                    // container. For example, a 200x100 item (ratio 2) in a 100x300 container
                    // gives width 100, height 50, and y = 0 - (50 - 300) / 2 = 125.
                    when {
                        ratio >= containerRatio -> {
                            itemToContainer.containerPositionSize.width
                        }

                        else -> {
                            // The item is relatively taller than the container, so height is fixed
                            // and width follows the ratio. A zero ratio gives width 0.
                            itemToContainer.containerPositionSize.height.newWidth(ratio)
                        }
                    }
                }

                // Height mirrors the width choice. A wide item gets width / ratio, so a 2:1 item
                // in a 300-wide container gets 300 / 2 = 150; a tall item takes the container's
                // height.
                val height = if (itemToContainer.isParentTemplate) {
                    itemToContainer.containerPositionSize.height
                } else {
                    when {
                        ratio >= containerRatio -> {
                            itemToContainer.containerPositionSize.width.newHeight(ratio)
                        }

                        else -> {
                            itemToContainer.containerPositionSize.height
                        }
                    }
                }

                val x = itemToContainer.containerPositionSize.x
                    .centerItem(itemToContainer.containerPositionSize.width.offSet(width))

                val y = itemToContainer.containerPositionSize.y
                    .centerItem(itemToContainer.containerPositionSize.height.offSet(height))

                ItemValues(
                    newWidth = width,
                    newHeight = height,
                    newX = x,
                    newY = y,
                    ratio = newWidth.aspectRatio(newHeight)
                )
            }

            // UniformHorizontal always spans the container's width and derives height from the
            // item's ratio, so the height may exceed the container's. The item is centered
            // vertically and pinned to the left edge.
            Stretch.UniformHorizontal -> {
                val (newWidth, newHeight, newX, newY, ratio) = commonValues

                val width = if (itemToContainer.isParentTemplate) {
                    itemToContainer.containerPositionSize.width
                } else {
                    itemToContainer.containerPositionSize.width
                }

                val height = if (itemToContainer.isParentTemplate) {
                    itemToContainer.containerPositionSize.height
                } else {
                    itemToContainer.containerPositionSize.width.newHeight(ratio)
                }

                val x = itemToContainer.containerPositionSize.x

                // A height taller than the container makes the offset positive, moving y above the
                // container top: container y 0, height 100 and item height 140 give y = 0 - 20 =
                // -20.
                val y = itemToContainer.containerPositionSize.y
                    .centerItem(itemToContainer.containerPositionSize.height.offSet(height))

                ItemValues(
                    newWidth = width,
                    newHeight = height,
                    newX = x,
                    newY = y,
                    ratio = newWidth.aspectRatio(newHeight)
                )
            }

            // UniformVertical is the transpose: height equals the container's, width is height
            // times ratio, and the item is centered horizontally and pinned to the top edge.
            Stretch.UniformVertical -> {
                val (newWidth, newHeight, newX, newY, ratio) = commonValues

                val width = if (itemToContainer.isParentTemplate) {
                    itemToContainer.containerPositionSize.width
                } else {
                    itemToContainer.containerPositionSize.height.newWidth(ratio)
                }

                val height = if (itemToContainer.isParentTemplate) {
                    itemToContainer.containerPositionSize.height
                } else {
                    itemToContainer.containerPositionSize.height
                }

                val x = itemToContainer.containerPositionSize.x
                    .centerItem(itemToContainer.containerPositionSize.width.offSet(width))

                val y = itemToContainer.containerPositionSize.y

                ItemValues(
                    newWidth = width,
                    newHeight = height,
                    newX = x,
                    newY = y,
                    ratio = newWidth.aspectRatio(newHeight)
                )
            }

            else -> {
                commonValues
            }
        }

        return PositionSize(
            x = itemValues.newX,
            y = itemValues.newY,
            width = itemValues.newWidth,
            height = itemValues.newHeight
        )
    }

    /**
     * Each coordinate is scaled by new over old container extent, horizontal values by width and
     * vertical values by height. A container shrinking from 1000 to 500 wide turns viewX 200 and
     * viewWidth 400 into 100 and 200. A zero original extent yields 0 on that axis.
     */
    override fun adjustViewIntoContainer(viewIntoContainer: ViewIntoContainer): PositionSize {
        val width = viewIntoContainer.newContainerWidth.newProportion(
            viewIntoContainer.originalContainerWidth,
            viewIntoContainer.viewWidth
        )

        val height = viewIntoContainer.newContainerHeight.newProportion(
            viewIntoContainer.originalContainerHeight,
            viewIntoContainer.viewHeight
        )

        val x = viewIntoContainer.newContainerWidth.newProportion(
            viewIntoContainer.originalContainerWidth,
            viewIntoContainer.viewX
        )

        val y = viewIntoContainer.newContainerHeight.newProportion(
            viewIntoContainer.originalContainerHeight,
            viewIntoContainer.viewY
        )

        return PositionSize(
            x = x,
            y = y,
            width = width,
            height = height
        )
    }

    /**
     * Calculate the new available size.
     */
    private fun Float.newProportion(oldSize: Float, size: Float) =
        if (oldSize != 0f) (this * size) / oldSize else 0f

    /**
     * Center the view.
     */
    private fun Float.offSet(newSize: Float) = (newSize - this) / 2

    /**
     * Subtracting the offset shifts the origin by half the size difference: container x 10, width
     * 100 and item width 60 give offSet (60 - 100) / 2 = -20, so x = 10 + 20 = 30.
     */
    private fun Float.centerItem(offSet: Float) = this - offSet

    private fun Float.aspectRatio(height: Float) = if (height != 0f) this / height else 0f

    /**
     * Height comes from width, for example 300 / 2 = 150; a zero ratio gives 0 instead of
     * Infinity.
     */
    private fun Float.newHeight(aspectRatio: Float) = if (aspectRatio != 0f) this / aspectRatio else 0f

    private fun Float.newWidth(aspectRatio: Float) = this * aspectRatio

    /**
     * The branches destructure this by position, so the field order must match the order of names
     * in those declarations.
     */
    private data class ItemValues(
        val newWidth: Float,
        val newHeight: Float,
        val newX: Float,
        val newY: Float,
        val ratio: Float
    )
}
