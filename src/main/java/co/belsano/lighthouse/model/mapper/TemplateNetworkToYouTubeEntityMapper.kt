/*
 * Maps each YouTube control to a YouTubeEntity for the given item, skipping entries without an id
 * or a URL. Coordinates and size become Float, z and volume are copied as they are, and a null
 * list yields null.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.controls.Controls
import co.belsano.lighthouse.model.persistence.YouTubeEntity

fun Controls.toYouTubeEntities(itemId: Int): List<YouTubeEntity>? =
    youTubeVideos?.mapNotNull {
        val id = it.id
        val urlString = it.url
        if (id == null || urlString == null) return@mapNotNull null
        YouTubeEntity(
            id = id,
            itemId = itemId,
            url = urlString,
            x = it.x?.toFloat(),
            y = it.y?.toFloat(),
            z = it.z,
            width = it.width?.toFloat(),
            height = it.height?.toFloat(),
            volume = it.volume
        )
    }
