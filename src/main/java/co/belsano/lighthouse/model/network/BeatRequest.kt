/*
 * Models the JSON body of a beat request: the audio, content, license, settings, software and task
 * versions in use, plus a DeviceSummary.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the three scheduled versions may be null; the other seven properties have no defaults and
 * must be given when the object is built.
 */
@JsonClass(generateAdapter = true)
data class BeatRequest(
    @Json(name = "ActiveAudioVersion")
    val audioVersion: String,
    @Json(name = "ActiveContentVersion")
    val contentVersion: String,
    @Json(name = "DeviceSummary")
    val deviceSummary: DeviceSummary,
    @Json(name = "LicenseVersion")
    val licenseVersion: String,
    @Json(name = "SettingsVersion")
    val settingsVersion: Int,
    @Json(name = "SoftwareVersion")
    val softwareVersion: String,
    @Json(name = "TaskVersion")
    val taskVersion: String,
    @Json(name = "ScheduledContentVersion")
    val scheduledContentVersion: String?,
    @Json(name = "ScheduledAudioVersion")
    val scheduledAudioVersion: String?,
    @Json(name = "ScheduledTasksVersion")
    val scheduledTasksVersion: String?
)
