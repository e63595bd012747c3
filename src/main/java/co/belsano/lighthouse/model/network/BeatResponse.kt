/*
 * Holds one decoded reply that reports, for each of nine areas (audio, content, license, settings,
 * software, task, and scheduled content, audio and tasks), whether it changed and its version.
 * Each area pairs a Boolean flag with a version value, and each property is tied to its JSON key
 * by annotation.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time. Every property defaults to null, so an
 * absent key yields null, which is distinct from false.
 */
@JsonClass(generateAdapter = true)
data class BeatResponse(
        @field:Json(name="AudioChanged")
        val audioChanged: Boolean? = null,

        @field:Json(name="AudioVersion")
        val audioVersion: String? = null,

        @field:Json(name="ContentChanged")
        val contentChanged: Boolean? = null,

        @field:Json(name="ContentVersion")
        val contentVersion: String? = null,

        @field:Json(name="LicenseChanged")
        val licenseChanged: Boolean? = null,

        @field:Json(name="LicenseVersion")
        val licenseVersion: String? = null,

        @field:Json(name="SettingsChanged")
        val settingsChanged: Boolean? = null,

        @field:Json(name="SettingsVersion")
        val settingsVersion: Int? = null,

        @field:Json(name="SoftwareChanged")
        val softwareChanged: Boolean? = null,

        @field:Json(name="SoftwareVersion")
        val softwareVersion: String? = null,

        @field:Json(name="TaskChanged")
        val taskChanged: Boolean? = null,

        @field:Json(name="TaskVersion")
        val taskVersion: String? = null,

        @field:Json(name="ScheduledContentChanged")
        val scheduledContentChanged: Boolean? = null,

        @field:Json(name="ScheduledContentVersion")
        val scheduledContentVersion: String? = null,

        @field:Json(name="ScheduledAudioChanged")
        val scheduledAudioChanged: Boolean? = null,

        @field:Json(name="ScheduledAudioVersion")
        val scheduledAudioVersion: String? = null,

        @field:Json(name="ScheduledTasksChanged")
        val scheduledTasksChanged: Boolean? = null,

        @field:Json(name="ScheduledTasksVersion")
        val scheduledTasksVersion: String? = null
)
