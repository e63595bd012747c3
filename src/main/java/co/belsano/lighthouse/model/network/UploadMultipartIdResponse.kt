package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "MultipartId" reads as null.
 */
@JsonClass(generateAdapter = true)
data class UploadMultipartIdResponse(
  @Json(name = "MultipartId") val multipartId: String? = null
)
