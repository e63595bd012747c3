/*
 * JSON reply with optional SettingsVersion and Settings keys, each defaulting to null when absent.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsResponse(
    @Json(name = "SettingsVersion") val settingsVersion: Int? = null,
    @Json(name = "Settings") val settings: Settings? = null,
)
