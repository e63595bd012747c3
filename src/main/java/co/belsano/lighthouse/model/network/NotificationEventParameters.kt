/*
 * Holds the optional parameters of a notification event. Each one is a nullable string that
 * defaults to null and is read from and written to JSON under the capitalised key given in its
 * @Json annotation.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Two properties are stored under keys unlike their names: FirmwareVersion maps to softwareVersion
 * and Date maps to lastDeviceActivity.
 */
@JsonClass(generateAdapter = true)
class NotificationEventParameters(
    @Json(name = "ContentVersion") val contentVersion: String? = null,
    @Json(name = "MediaIndex") val mediaIndex: String? = null,
    @Json(name = "MediaCount") val mediaCount: String? = null,
    @Json(name = "MediaProgress") val mediaProgress: String? = null,
    @Json(name = "GeneralProgress") val generalProgress: String? = null,
    @Json(name = "FirmwareVersion") val softwareVersion: String? = null,
    @Json(name = "AudioContentVersion") val audioContentVersion: String? = null,
    @Json(name = "MediaId") val mediaId: String? = null,
    @Json(name = "Date") val lastDeviceActivity: String? = null,
    @Json(name = "TerminationSource") val terminationSource: String? = null,
    @Json(name = "AvailableMemory") val availableMemory: String? = null,
)
