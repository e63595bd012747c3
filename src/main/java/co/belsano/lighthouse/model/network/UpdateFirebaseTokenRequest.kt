package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Registers the device's push messaging token with the backend.
 */
@JsonClass(generateAdapter = true)
data class UpdateFirebaseTokenRequest(
  @Json(name = "AppType") val appType: AppType,
  @Json(name = "Token") val token: String
) {
  enum class AppType {
    Firebase
  }
}
