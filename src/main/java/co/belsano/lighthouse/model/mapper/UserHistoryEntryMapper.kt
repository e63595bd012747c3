/*
 * Builds the network form of a stored user history record. Durations stored in milliseconds are
 * truncated to whole seconds. The motion flag is 1 whenever any motion time was recorded.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.UserHistoryEntry
import co.belsano.lighthouse.model.persistence.UserHistoryEntity
import co.belsano.lighthouse.util.toStringFormat
import java.util.concurrent.TimeUnit

/**
 * toSeconds truncates, so 1999 ms becomes 1. Hardware interactions are always sent as 0.
 */
@Suppress("DEPRECATION")
fun UserHistoryEntity.toUserHistoryEntry(): UserHistoryEntry =
    UserHistoryEntry(
        id.toString(),
        startTime.toStringFormat(),
        TimeUnit.MILLISECONDS.toSeconds(sessionDuration).toInt(),
        TimeUnit.MILLISECONDS.toSeconds(motionDuration).toInt(),
        hasMotionInteractions = if (motionDuration == 0L) 0 else 1,
        outInteractions = outInteractions,
        inInteractions = inInteractions,
        hardwareInteractions = 0
    )
