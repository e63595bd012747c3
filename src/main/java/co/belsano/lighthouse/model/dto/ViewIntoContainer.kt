/*
 * Holds a view's position and size together with a container's original and new dimensions, all as
 * floats.
 */
package co.belsano.lighthouse.model.dto

data class ViewIntoContainer(
    val newContainerWidth: Float,
    val newContainerHeight: Float,
    val originalContainerWidth: Float,
    val originalContainerHeight: Float,
    val viewX: Float,
    val viewY: Float,
    val viewWidth: Float,
    val viewHeight: Float
)
