/*
 * Event record with an id, an action and one parameter, all optional strings defaulting to null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Interaction(
    @field:Json(name = "Id")
    val id: String? = null,
    @field:Json(name = "Action")
    val action: String? = null,
    @field:Json(name = "Param1")
    val param1: String? = null
)
