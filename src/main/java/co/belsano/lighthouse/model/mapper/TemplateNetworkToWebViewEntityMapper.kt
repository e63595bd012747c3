/*
 * Maps each web view control to a WebViewEntity for the given item, skipping entries that lack an
 * id or a URL. Position and size are converted to Float, and the remaining settings pass through
 * unchanged. The result is null when the template has no web view list.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.controls.Controls
import co.belsano.lighthouse.model.persistence.WebViewEntity

fun Controls.toWebViewEntities(itemId: Int): List<WebViewEntity>? =
    webViews?.mapNotNull {
        val id = it.id
        val urlString = it.url
        if (id == null || urlString == null) return@mapNotNull null
        WebViewEntity(
            id = id,
            itemId = itemId,
            x = it.x?.toFloat(),
            y = it.y?.toFloat(),
            z = it.z,
            width = it.width?.toFloat(),
            height = it.height?.toFloat(),
            url = urlString,
            zoom = it.zoom,
            zoomControl = it.zoomControl,
            desktopVersion = it.desktopVersion,
            showKeyboard = it.showKeyboard,
            script = it.script
        )
    }
