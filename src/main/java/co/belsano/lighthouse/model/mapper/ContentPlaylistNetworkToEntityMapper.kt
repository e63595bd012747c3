/*
 * Stores a network content playlist. A playlist with no id gives null, and other missing fields
 * get defaults.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.Stretch

/**
 * Background color used when the playlist has none.
 */
const val BACKGROUND_COLOR = "#000000"

/**
 * The version comes from the caller, not from the playlist. Missing sizes, ids and volume become
 * 0, and a missing stretch becomes None.
 */
fun ContentPlaylist.toContentPlaylistEntity(version: String): ContentPlaylistEntity? =
    playlistId?.let {
        ContentPlaylistEntity(
            playlistId = it,
            version = version,
            name = name ?: "",
            backgroundColor = backgroundColor ?: BACKGROUND_COLOR,
            width = width ?: 0,
            height = height ?: 0,
            publicId = publicId ?: 0,
            stretch = stretch?.let { stretch -> Stretch.fromString(stretch) } ?: Stretch.None,
            volume = volume ?: 0,
            menuTemplateId = menuTemplate?.templateId ?: 0,
            parentTemplateId = parentTemplate?.templateId ?: 0
        )
    }
