package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks for the download URL of one multimedia by its id.
 */
@JsonClass(generateAdapter = true)
data class MultimediaRequest(
  @Json(name = "Id") val id: String
)
