/*
 * Maps a network Media record to a new MediaEntity of the given media type, returning null when
 * multimediaId or fullName is missing.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Media
import co.belsano.lighthouse.model.persistence.MediaEntity

fun Media.toMediaEntity(
    mediaType: MediaEntity.MediaType,
    ifAnyDownloadSchedule: Boolean,
): MediaEntity? {
    // The multimediaId is stored twice, as the entity's mediaId and as its multimediaId.
    val multimediaId =
        multimediaId.takeIf { it != null } ?: return null
    val fullName = fullName.takeIf { it != null } ?: return null

    // When any download schedule applies, the media starts as BlockedByRestriction instead of
    // Queued.
    val downloadStatus = if (ifAnyDownloadSchedule) {
        MediaEntity.DownloadStatus.BlockedByRestriction
    } else {
        MediaEntity.DownloadStatus.Queued
    }

    // Every new entity starts with zero download progress and no download URL.
    return MediaEntity(
        mediaId = multimediaId,
        extension = extension,
        fullName = fullName,
        height = height,
        length = length,
        md5 = md5,
        multimediaId = multimediaId,
        name = name,
        properties = properties,
        shared = shared,
        type = type,
        width = width,
        downloadStatus = downloadStatus,
        downloadProgress = 0.0,
        mediaType = mediaType,
        downloadUrl = null
    )
}
