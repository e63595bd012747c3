package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.ContentHistoryEntry
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.util.toStringFormat
import java.util.concurrent.TimeUnit

/**
 * playbackDuration is in milliseconds and is truncated to whole seconds, so 2999 ms becomes 2.
 */
fun ContentHistoryEntity.toContentHistoryEntry(): ContentHistoryEntry =
    ContentHistoryEntry(
        contentHistoryId = id.toString(),
        playlistId = playlistId,
        itemId = itemId,
        seconds = TimeUnit.MILLISECONDS.toSeconds(playbackDuration).toInt(),
        startDate = startTime.toStringFormat(),
        campaignId = campaignId
    )
