/*
 * Holds an error body read from JSON whose keys are capitalised; any key left out gets a null or
 * empty-list default.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "HttpStatusCode")
    val httpStatusCode: Int? = null,
    @Json(name = "ExceptionType")
    val exceptionType: String? = null,
    @Json(name = "Message")
    val message: String? = null,
    @Json(name = "Details")
    val details: List<String> = emptyList()
)
