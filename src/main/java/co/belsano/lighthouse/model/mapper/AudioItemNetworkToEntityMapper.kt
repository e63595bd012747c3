/*
 * Converts one playlist track from the network into its stored form and links it to an already
 * known media record. If a required id, the duration or the matching media is missing, the result
 * is null, so callers can skip that track.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.AudioItem
import co.belsano.lighthouse.model.persistence.AudioItemEntity
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity

/**
 * Returns null if there is no playlist id or media list, or if no media has a mediaId equal to
 * this item's audioId.
 */
fun AudioItem.toAudioItemMediaEntity(audioPlaylistId: Int?, mediaList: List<MediaEntity>?): AudioItemMediaEntity? {
    audioPlaylistId ?: return null
    mediaList ?: return null
    val mediaEntity = mediaList.find { this.audioId == it.mediaId } ?: return null
    val audioItemEntity = this.toAudioItemEntity(audioPlaylistId)  ?: return null
    return AudioItemMediaEntity(audioItemEntity, mediaEntity)
}

/**
 * Requires audioItemId, audioId and duration. The item is always stored as active, a missing
 * volume becomes 0 and tags are kept as their toString text.
 */
fun AudioItem.toAudioItemEntity(audioPlaylistId: Int): AudioItemEntity? =
    audioItemId?.let { audioItemId ->
        audioId?.let { mediaId ->
            duration?.let { duration ->
                AudioItemEntity(
                    audioItemId = audioItemId,
                    audioChannelId = audioPlaylistId,
                    mediaId = mediaId,
                    active = true,
                    description = description,
                    duration = duration,
                    syncId = syncId,
                    synchronized = synchronized,
                    tags = tags?.toString(),
                    volume = volume ?: 0,
                    order = order
                )
            }
        }
    }
