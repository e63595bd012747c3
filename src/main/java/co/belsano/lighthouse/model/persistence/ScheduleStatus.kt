package co.belsano.lighthouse.model.persistence

/**
 * Enum representing the status of schedule content processing
 */
enum class ScheduleStatus {
    /**
     * Stored in ScheduleContentPlaylistEntity.status, so renaming or reordering constants can
     * break saved rows.
     */
    NewScheduleContent,
    PendingForRequestContent,
    ContentUpdated,
    Failed,
}
