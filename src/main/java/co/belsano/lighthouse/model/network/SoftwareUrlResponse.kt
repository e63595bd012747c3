/*
 * Describes a software item read from JSON with capitalized keys such as "Md5" and "Url"; every
 * field is nullable and defaults to null when its key is absent.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SoftwareUrlResponse(
  @Json(name = "Platform") val platform: String? = null,
  @Json(name = "Code") val code: Int? = null,
  @Json(name = "Name") val appName: String? = null,
  @Json(name = "Md5") val md5: String? = null,
  @Json(name = "Length") val length: Int? = null,
  @Json(name = "Url") val url: String? = null,
  @Json(name = "DeploymentType") val deploymentType: String? = null
)
