package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both keys are required.
 */
@JsonClass(generateAdapter = true)
data class RestrictionValue(
        @Json(name = "Name") val name: String,
        @Json(name = "Value") val value: String
)
