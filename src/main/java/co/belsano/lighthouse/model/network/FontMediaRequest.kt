/*
 * Request body naming a font, sent as a JSON object with one FontName key.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FontMediaRequest(
    @field:Json(name = "FontName")
    val fontName: String
)
