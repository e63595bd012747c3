/*
 * Contract for fitting content into a container: each method takes a view or item placement
 * description and returns its computed PositionSize.
 */
package co.belsano.lighthouse.player

import co.belsano.lighthouse.model.dto.ItemToContainer
import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer

interface Resize {
    fun adjustViewIntoContainer(viewIntoContainer: ViewIntoContainer): PositionSize
    fun adjustItemIntoContainer(itemToContainer: ItemToContainer): PositionSize
}
