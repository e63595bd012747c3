/*
 * Holds a device status report as one flat Moshi model: memory, storage, software versions, time
 * zone, network, charging, screen, foreground and position readings. Every value except
 * apiSupportedVersion is carried as text, including flags such as supportAutoUpdate and
 * screenIsAwake, so any parsing into numbers or booleans happens outside this class.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceSummary(
    @Json(name = "ApiSupportedVersion")
    val apiSupportedVersion: Int,
    @Json(name = "RamMemoryAvailable")
    val ramMemoryAvailable: String,
    @Json(name = "RamMemoryTotal")
    val ramMemoryTotal: String,
    @Json(name = "InternalStorageAvailable")
    val internalStorageAvailable: String? = null,
    @Json(name = "InternalStorageTotal")
    val internalStorageTotal: String? = null,
    @Json(name = "ExternalStorageAvailable")
    val externalStorageAvailable: String? = null,
    @Json(name = "ExternalStorageTotal")
    val externalStorageTotal: String? = null,
    @Json(name = "PlayerModel")
    val playerModel: String,
    @Json(name = "BelsanoFirmwareVersion")
    val softwareVersion: String,
    @Json(name = "OsVersion")
    val osVersion: String,
    @Json(name = "BelsanoLastStart")
    val appLastStart: String,
    @Json(name = "BelsanoLastUpdate")
    val appLastUpdate: String,
    @Json(name = "BelsanoInstallation")
    val appInstallation: String,
    @Json(name = "InstallationId")
    val installationId: String? = null,
    @Json(name = "TimeZone")
    val timeZone: String,
    @Json(name = "SupportAutoUpdate")
    val supportAutoUpdate: String,
    @Json(name = "NetworkInterface")
    val networkInterface: String? = null,
    @Json(name = "NetworkMac")
    val networkMac: String? = null,
    @Json(name = "NetworkIp")
    val networkIp: String? = null,
    @Json(name = "NetworkMask")
    val networkMask: String? = null,
    @Json(name = "NetworkDns1")
    val networkDns1: String? = null,
    @Json(name = "NetworkDns2")
    val networkDns2: String? = null,
    @Json(name = "NetworkDefaultGateway")
    val networkDefaultGateway: String? = null,
    @Json(name = "NetworkSignalStrength")
    val networkSignalStrength: String? = null,
    @Json(name = "NetworkSSID")
    val networkSSID: String? = null,
    @Json(name = "NetworkImei")
    val networkImei: String? = null,
    @Json(name = "NetworkMessagingId")
    val networkMessagingId: String? = null,
    @Json(name = "StateCharging")
    val stateCharging: String? = null,
    @Json(name = "ScreenIsAwake")
    val screenIsAwake: String,
    @Json(name = "ScreenIsLocked")
    val screenIsLocked:String,
    @Json(name = "RunningInForeground")
    val runningInForeground: String = "false",
    @Json(name = "PositionLatitude")
    val positionLatitude: String? = null,
    @Json(name = "PositionLongitude")
    val positionLongitude: String? = null,
    @Json(name = "PositionMethod")
    val positionMethod: String? = null,
    @Json(name = "Platform")
    val platform: String? = null
)
