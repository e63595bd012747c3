/*
 * Stores a network audio playlist as an audio channel. A playlist with no id gives null.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.AudioPlaylist
import co.belsano.lighthouse.model.persistence.AudioChannelEntity

fun AudioPlaylist.toAudioChannelEntity(): AudioChannelEntity? =
    playlistId?.let {
        // Missing fields fall back to an empty name, 0 for publicId and volume, and version "0.0".
        AudioChannelEntity(
            audioChannelId = it,
            name = name ?: "",
            publicId = publicId ?: 0,
            volume = volume ?: 0,
            version = version ?: "0.0"
        )
    }
