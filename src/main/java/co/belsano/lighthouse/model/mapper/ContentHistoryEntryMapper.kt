/*
 * Turns a stored playback record into the network history entry.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ContentHistoryEntry
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.util.toStringFormat
import java.util.concurrent.TimeUnit

/**
 * Playback time is converted from milliseconds to whole seconds and truncated, so 2999 ms becomes
 * 2.
 */
fun ContentHistoryEntity.toContentHistoryEntry(): ContentHistoryEntry =
    ContentHistoryEntry(
        id = id.toString(),
        playlistId = playlistId,
        itemId = itemId,
        duration = TimeUnit.MILLISECONDS.toSeconds(playbackDuration).toInt(),
        date = startTime.toStringFormat(),
        campaignId = campaignId
    )
