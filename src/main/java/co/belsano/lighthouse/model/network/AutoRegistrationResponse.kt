/*
 * Holds the reply to an automatic registration, a JSON object with capitalized keys mapped to
 * Kotlin properties through the @Json names; AutoRegistrationResponseJsonAdapter reads and writes
 * it.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a key missing from the JSON yields null.
 */
@JsonClass(generateAdapter = true)
data class AutoRegistrationResponse(
    @Json(name = "DeviceKey")
    val deviceKey: String? = null,
    @Json(name = "DevicePassword")
    val devicePassword: String? = null,
    @Json(name = "RegistrationState")
    val registrationState: Int? = null,
    @Json(name = "SimplifiedCode")
    val simplifiedCode: String? = null,
    @Json(name = "Settings")
    val settings: Settings? = null,
    @Json(name = "SettingsVersion")
    val settingsVersion: Int? = null,
    @Json(name = "License")
    val license: License? = null,
    @Json(name = "LicenseVersion")
    val licenseVersion: String? = null
)
