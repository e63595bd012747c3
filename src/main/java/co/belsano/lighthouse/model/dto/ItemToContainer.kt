/*
 * Groups a container's position and size with an item's dimensions, stretch mode and
 * parent-template flag.
 */
package co.belsano.lighthouse.model.dto

import co.belsano.lighthouse.model.persistence.Stretch

data class ItemToContainer(
    val containerPositionSize: PositionSize,
    val itemWidth: Float,
    val itemHeight: Float,
    val itemStretch: Stretch,
    val isParentTemplate: Boolean
)
