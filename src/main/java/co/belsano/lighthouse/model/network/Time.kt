/*
 * Holds a time of day read from JSON, where any missing hour, minute or second defaults to null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Time(
        @Json(name = "Hour") val hour: Int? = null,
        @Json(name = "Minute") val minute: Int? = null,
        @Json(name = "Second") val second: Int? = null
)
