/*
 * Holds license fields exchanged as JSON through LicenseJsonAdapter; each property maps to a
 * capitalized JSON key and stays null when that key is absent.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class License(
    @Json(name = "LicenseVersion")
    val licenseVersion: String? = null,
    @Json(name = "ExpirationDate")
    val expirationDate: String? = null,
    @Json(name = "LicenseState")
    val licenseState: String? = null,
    @Json(name = "ProductType")
    val productType: String? = null,
    @Json(name = "LicenseType")
    val licenseType: String? = null
)
