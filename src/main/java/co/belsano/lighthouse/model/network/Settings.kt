package co.belsano.lighthouse.model.network

import co.belsano.lighthouse.model.dto.TimeConvertible
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Settings data class
 *
 */

@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "AllowForcedDownloads")
    val allowForcedDownloads: Boolean? = null,
    @Json(name = "AutoLaunch")
    val autoLaunch: Boolean? = null,
    @Json(name = "AutoRestart")
    val autoRestart: Boolean? = null,
    @Json(name = "AutoRestartTime")
    val autoRestartTime: String? = null,
    @Json(name = "AutoUpdate")
    val autoUpdate: Boolean? = null,
    @Json(name = "BeatTime")
    val beatTime: Int? = null,
    @Json(name = "ContentEventsLogging")
    val contentEventsLogging: Boolean? = null,
    @Json(name = "ContentRemovalTime")
    val contentRemovalTime: Time? = null,
    @Json(name = "HardwareAngleRotation")
    val hardwareAngleRotation: Int? = null,
    @Json(name = "HardwareRotation")
    val hardwareRotation: Boolean? = null,
    @Json(name = "Height")
    val height: Int? = null,
    @Json(name = "IdleTime")
    val idleTime: Int? = null,
    @Json(name = "IsMaster")
    val isMaster: Boolean? = null,
    @Json(name = "KeepScreenAwake")
    val keepScreenAwake: Boolean? = null,
    @Json(name = "LandscapeBackgroundMedia")
    val landscapeBackgroundMedia: String? = null,
    @Json(name = "LockPassword")
    val lockPassword: String? = null,
    @Json(name = "LockSettings")
    val lockSettings: Boolean? = null,
    @Json(name = "MaintenanceMode")
    val maintenanceMode: Boolean? = null,
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "OverwriteResolution")
    val overwriteResolution: Boolean? = null,
    @Json(name = "PivotX")
    val pivotX: Int? = null,
    @Json(name = "PivotY")
    val pivotY: Int? = null,
    @Json(name = "PortraitBackgroundMedia")
    val portraitBackgroundMedia: String? = null,
    @Json(name = "ShowNotifications")
    val showNotifications: Boolean? = null,
    @Json(name = "SoftwareAngleRotation")
    val softwareAngleRotation: Int? = null,
    @Json(name = "SoftwareRotation")
    val softwareRotation: Boolean? = null,
    @Json(name = "StorageLocation")
    val storageLocation: String? = null,
    @Json(name = "SynchronizationPort")
    val synchronizationPort: Int? = null,
    @Json(name = "UserEventsLogging")
    val userEventsLogging: Boolean? = null,
    @Json(name = "WebServerPort")
    val webServerPort: Int? = null,
    @Json(name = "WebServerProtocol")
    val webServerProtocol: String? = null,
    @Json(name = "WebServerUrl")
    val webServerUrl: String? = null,
    @Json(name = "Width")
    val width: Int? = null,
    @Json(name = "IsTransitionsAllowed")
    val isTransitionsAllowed: Boolean? = null,
    @Json(name = "EnableBackground")
    val enableBackground: Boolean? = null,
    @Json(name = "DownloadSchedules")
    val downloadSchedules: List<DownloadSchedule>? = null

) : TimeConvertible
