/*
 * Describes a template read from JSON: an optional flag, size, name and id, plus interactions and
 * controls held in var properties that can be reassigned after decoding. Every property defaults
 * to null.
 */
package co.belsano.lighthouse.model.network

import co.belsano.lighthouse.model.network.controls.Controls
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Template(
        @field:Json(name = "Custom") val custom: Boolean? = null,
        @field:Json(name = "Height") val height: Int? = null,
        @field:Json(name = "Name") val name: String? = null,
        @field:Json(name = "TemplateId") val templateId: Int? = null,
        @field:Json(name = "Width") val width: Int? = null,
        @field:Json(name = "Interactions") var interactions: List<Interaction?>? = null,
        @field:Json(name = "Controls") var controls: Controls? = null
)
