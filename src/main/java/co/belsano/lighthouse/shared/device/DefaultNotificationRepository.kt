package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.util.Crypto

internal class DefaultNotificationRepository(
    private val crypto: Crypto,
    private val dateManager: DateManager
) : NotificationRepository {

    override fun buildNotificationEventEntity(
        notificationEvent: NotificationEvent,
        contentVersion: String?,
        firmwareVersion: String?,
        lastDeviceActivity: String?,
        extraDetail: String?
    ): NotificationEventEntity {
        // Each call makes a new uuid, so two builds for the same event never share an id.
        // The device time is taken when this runs. The nullable values are passed through
        // unchanged.
        return NotificationEventEntity(
            id = crypto.uuid(),
            event = notificationEvent,
            date = dateManager.getCurrentDate(),
            contentVersion = contentVersion,
            firmwareVersion = firmwareVersion,
            lastDeviceActivity = lastDeviceActivity,
            extraDetail = extraDetail
        )
    }
}
