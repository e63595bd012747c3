/*
 * Declares building a persisted notification event entity from a notification event, with four
 * optional detail strings that default to null.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity

interface NotificationRepository {
    fun buildNotificationEventEntity(
        notificationEvent: NotificationEvent,
        contentVersion: String? = null,
        firmwareVersion: String? = null,
        lastDeviceActivity: String? = null,
        extraDetail: String? = null
    ): NotificationEventEntity
}
