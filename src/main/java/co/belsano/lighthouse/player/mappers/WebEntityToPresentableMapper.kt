/*
 * Maps a stored web view record to a WebViewPresentable. It scales the record's position and size
 * from the original item container into the resized one through the caller's
 * adjustViewIntoContainer function, and fills unset settings with defaults.
 */
package co.belsano.lighthouse.player.mappers

import co.belsano.lighthouse.model.dto.PositionSize
import co.belsano.lighthouse.model.dto.ViewIntoContainer
import co.belsano.lighthouse.model.persistence.WebViewEntity
import co.belsano.lighthouse.player.views.WebViewPresentable

fun WebViewEntity.toWebViewPresentable(
    itemSize: PositionSize,
    itemResize: PositionSize,
    adjustViewIntoContainer: (ViewIntoContainer) -> PositionSize,
): WebViewPresentable {
    // A missing x or y starts the view at 0, and a missing width or height makes it span the whole
    // original item before scaling.
    val sizePosition =
        adjustViewIntoContainer(
            ViewIntoContainer(
                newContainerWidth = itemResize.width,
                newContainerHeight = itemResize.height,
                originalContainerWidth = itemSize.width,
                originalContainerHeight = itemSize.height,
                viewX = this.x ?: 0f,
                viewY = this.y ?: 0f,
                viewWidth = this.width ?: itemSize.width,
                viewHeight = this.height ?: itemSize.height
            )
        )
    val z = this.z
    val zoom = this.zoom
    val zoomControl = this.zoomControl
    val desktopVersion = this.desktopVersion
    val showKeyboard = this.showKeyboard
    // Unset zoom falls back to 100 and each unset flag to false; z defaults to 0.
    return WebViewPresentable(
        id = this.id,
        x = sizePosition.x,
        y = sizePosition.y,
        z = z ?: 0,
        width = sizePosition.width.toInt(),
        height = sizePosition.height.toInt(),
        url = this.url,
        zoom = zoom ?: 100,
        displayZoomControls = zoomControl ?: false,
        desktopVersion = desktopVersion ?: false,
        showKeyboard = showKeyboard ?: false,
        script = this.script
    )
}
