/*
 * Maps a scheduled content playlist from the network to a stored entity marked NewScheduleContent,
 * or to null when data is missing.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.SchedulePlaylist
import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.util.serverUtcStringToDate

/**
 * Each return null in the arguments leaves the function before the constructor runs, so no partly
 * filled entity is built.
 */
fun SchedulePlaylist.toScheduleContentPlaylistEntity(): ScheduleContentPlaylistEntity? {
    return ScheduleContentPlaylistEntity(
        playlistId = playlistId ?: return null,
        version = version ?: return null,
        startDate = startDate?.serverUtcStringToDate() ?: return null,
        endDate = endDate?.serverUtcStringToDate() ?: return null,
        status = ScheduleStatus.NewScheduleContent
    )
}
