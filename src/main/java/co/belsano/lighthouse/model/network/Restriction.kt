/*
 * Describes one restriction read from capitalized JSON keys: name, support flag and kind are
 * required, while the list of values, whose entries may be null, defaults to null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Restriction(
        @Json(name = "Name") val name: String,
        @Json(name = "Supported") val supported: Boolean,
        @Json(name = "Type") val type: RestrictionType,
        @Json(name = "Values") val values: List<RestrictionValue?>? = null
) {
    enum class RestrictionType(val value: String) {
        Task("task"),
        DeviceProperty("property")
    }
}
