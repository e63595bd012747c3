/*
 * Maps a scheduled audio playlist from the network to a stored entity marked NewScheduleContent,
 * or to null when data is missing.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ScheduledAudioPlaylist
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity
import co.belsano.lighthouse.util.serverUtcStringToDate

/**
 * Returns null when playlistId, version or either date is missing or converts to null. The return
 * null inside let exits the whole function, not just the lambda.
 */
fun ScheduledAudioPlaylist.toScheduleAudioContentPlaylistEntity() = playlistId?.let { playlistId ->
    ScheduledAudioContentPlaylistEntity(
        scheduledAudioPlaylistId = playlistId,
        version = version ?: return null,
        startDate = startDate?.serverUtcStringToDate() ?: return null,
        endDate = endDate?.serverUtcStringToDate() ?: return null,
        status = ScheduleStatus.NewScheduleContent
    )
}
