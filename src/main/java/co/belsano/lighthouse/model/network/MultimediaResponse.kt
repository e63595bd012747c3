/*
 * Three required strings, which its adapter maps to the JSON keys MultimediaId, Url and FullName.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultimediaResponse(
  @Json(name = "MultimediaId")
  val multimediaId: String,
  @Json(name = "Url")
  val url: String,
  @Json(name = "FullName")
  val fullName: String
)
