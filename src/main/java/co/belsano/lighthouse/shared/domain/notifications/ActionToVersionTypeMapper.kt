/*
 * Maps a push-notification update action string to the VersionsEntity type that it refreshes.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.environment.Constants

/**
 * Only the three Constants action values match; any other string yields null.
 */
fun String.toVersionType(): VersionsEntity.Type? {
    return when (this) {
        Constants.PushNotificationUpdate.AUDIO_CONTENT_UPDATE -> VersionsEntity.Type.Audio
        Constants.PushNotificationUpdate.CONTENT_UPDATE -> VersionsEntity.Type.Content
        Constants.PushNotificationUpdate.SETTINGS_UPDATE -> VersionsEntity.Type.Settings
        else -> null
    }
}
