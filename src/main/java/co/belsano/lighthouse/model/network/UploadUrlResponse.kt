package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "UploadUrl" reads as null.
 */
@JsonClass(generateAdapter = true)
data class UploadUrlResponse(
  @Json(name = "UploadUrl") val uploadUrl: String? = null
)
