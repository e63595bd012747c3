/*
 * Holds the device, app and server details that are sent as one JSON request body through Moshi.
 * Each property is written under the capitalised key in its @Json annotation, so the Kotlin name
 * can differ from the key: isRooted is sent as IsRoot.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this class's adapter at compile time. installationId defaults to
 * null, so callers may leave it out. latitude and longitude can also be null but have no default,
 * so every caller must pass them.
 */
@JsonClass(generateAdapter = true)
data class SettingsRequest(
    @Json(name = "DisplayHeight")
    val displayHeight: Int,

    @Json(name = "DisplayWidth")
    val displayWidth: Int,

    @Json(name = "DeviceName")
    val deviceName: String,

    @Json(name = "Brand")
    val brand: String,

    @Json(name = "MarketingName")
    val marketingName: String,

    @Json(name = "Manufacturer")
    val manufacturer: String,

    @Json(name = "Model")
    val model: String,

    @Json(name = "Serial")
    val serial: String,

    @Json(name = "InstallationId")
    val installationId: String? = null,

    @Json(name = "Platform")
    val platform: String,

    @Json(name = "VersionCode")
    val versionCode: Int,

    @Json(name = "VersionName")
    val versionName: String,

    @Json(name = "WebProtocol")
    val webProtocol: String,

    @Json(name = "WebServer")
    val webServer: String,

    @Json(name = "WebPort")
    val webPort: Int,

    @Json(name = "IsTransitionsAllowed")
    val isTransitionsAllowed: Boolean,

    @Json(name = "IsRoot")
    val isRooted: Boolean,

    @Json(name = "PosLatitude")
    val latitude: Double?,

    @Json(name = "PosLongitude")
    val longitude: Double?
)
