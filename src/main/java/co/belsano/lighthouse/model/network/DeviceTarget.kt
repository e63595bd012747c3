/*
 * Optional synchronization key and URL for a device target, read from SynchronizationKey and Url.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTarget(
    @Json(name = "SynchronizationKey") val synchronizationKey: String? = null,
    @Json(name = "Url") val url: String? = null
)
