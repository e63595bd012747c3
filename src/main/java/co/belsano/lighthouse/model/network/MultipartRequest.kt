/*
 * A required id string and an Int part number, under the keys MultipartId and PartNumber.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultipartRequest(
  @Json(name = "MultipartId")
  val multipartId: String,
  @Json(name = "PartNumber")
  val partNumber: Int
)
