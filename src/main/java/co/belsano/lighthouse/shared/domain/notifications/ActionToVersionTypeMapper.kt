package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.persistence.VersionsEntity

/**
 * Maps a notification action name to the version type it updates. The match is exact and
 * case-sensitive; any other string gives null.
 */
fun String.toVersionType(): VersionsEntity.Type? {
    return when (this) {
        "AudioContentUpdate" -> VersionsEntity.Type.Audio
        "ContentUpdate" -> VersionsEntity.Type.Content
        "SettingsUpdate" -> VersionsEntity.Type.Settings
        else -> null
    }
}
