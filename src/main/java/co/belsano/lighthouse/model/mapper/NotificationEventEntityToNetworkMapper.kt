/*
 * Turns a stored notification event into the request sent to the server. toNotificationRequest
 * copies the id and event, formats the date and calls toNotificationEventParameters. That function
 * chooses which stored fields go out based on the event type. Events that carry no extra data get
 * null parameters.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.network.NotificationEventParameters
import co.belsano.lighthouse.model.network.NotificationRequest
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.util.toStringFormat

fun NotificationEventEntity.toNotificationRequest(): NotificationRequest {
    return NotificationRequest(
        id = id,
        event = event,
        date = date.toStringFormat(),
        eventParameters = toNotificationEventParameters()
    )
}

/**
 * This when is an expression with no else branch, so it must cover every event. A new event
 * constant will not compile until it is placed in one of these branches.
 */
fun NotificationEventEntity.toNotificationEventParameters() = when (event) {
    NotificationEvent.DownloadStarted,
    NotificationEvent.DownloadFinished,
    NotificationEvent.DownloadError,
    NotificationEvent.NoContent -> {
        NotificationEventParameters(
            contentVersion = contentVersion
        )
    }

    // Progress numbers are sent as strings, and a null field stays null rather than becoming the
    // text "null".
    NotificationEvent.DownloadInProgress -> {
        NotificationEventParameters(
            contentVersion = contentVersion,
            mediaIndex = downloadMediaIndex?.toString(),
            mediaCount = downloadMediaCount?.toString(),
            generalProgress = downloadGeneralProgress?.toString()
        )
    }

    // Audio errors report the audio content version and the failing media id, not the general
    // content version.
    NotificationEvent.AudioError -> {
        NotificationEventParameters(
            audioContentVersion = audioContentVersion,
            mediaId = mediaId
        )
    }

    NotificationEvent.DeviceTurnedOff -> {
        NotificationEventParameters(
            lastDeviceActivity = lastDeviceActivity
        )
    }

    NotificationEvent.KilledByOs,
    NotificationEvent.RestoredAfterKilledByOs -> {
        // For these two events extraDetail is sent as the termination source.
        NotificationEventParameters(
            lastDeviceActivity = lastDeviceActivity,
            terminationSource = extraDetail,
            contentVersion = contentVersion
        )
    }

    // All four upgrade events send the stored firmwareVersion under the softwareVersion field.
    NotificationEvent.UpgradeDownloading,
    NotificationEvent.UpgradeError,
    NotificationEvent.UpgradeInstalled,
    NotificationEvent.UpgradeInstalling -> {
        NotificationEventParameters(
            softwareVersion = firmwareVersion
        )
    }

    // These events carry no parameters, so their request has null eventParameters.
    NotificationEvent.DeviceTurnedOn,
    NotificationEvent.EnterForeground,
    NotificationEvent.ExitForeground,
    NotificationEvent.InternetDown,
    NotificationEvent.InternetUp,
    NotificationEvent.LocalRestart,
    NotificationEvent.LowMemory -> {
        null
    }
}
