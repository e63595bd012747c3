/*
 * One required string, read and written under the JSON key MultipartId.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultipartIdRequest(
  @Json(name = "MultipartId")
  val multipartId: String
)
