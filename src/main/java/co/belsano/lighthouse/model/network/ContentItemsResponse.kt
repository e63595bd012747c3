package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class defines the contents of a "content" JSON response
 */
@JsonClass(generateAdapter = true)
data class ContentItemsResponse(
  @field:Json(name = "Items") val items: List<Item>? = null,
  @field:Json(name = "Multimedia") val multimedia: List<Media>? = null
)
