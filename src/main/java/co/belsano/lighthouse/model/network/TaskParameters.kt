/*
 * Carries optional task options: scale, quality, an item id and a multimedia id string, each null
 * when its JSON key is absent.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskParameters(
  @Json(name = "Scale") val scale: Int? = null,
  @Json(name = "Quality") val quality: Int? = null,
  @Json(name = "itemId") val itemId: Int? = null,
  @Json(name = "multimediaIds") val multimediaIds: String? = null
)
