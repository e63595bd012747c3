/*
 * Optional tenant name and URL of a device account, mapped from TenantName and Url.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceAccountResponse(
    @field:Json(name = "TenantName") val name: String? = null,
    @field:Json(name = "Url") val url: String? = null
)
