/*
 * Holds six optional values read from a JSON object under the same key names; each is nullable and
 * defaults to null, so any subset of keys may appear.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationParameters(
        @Json(name = "taskId") val taskId: String? = null,
        @Json(name = "scale") val scale: Int? = null,
        @Json(name = "quality") val quality: Int? = null,
        @Json(name = "itemId") val itemId: Int? = null,
        @Json(name = "multimediaIds") val multimediaIds: String? = null,
        @Json(name = "version") val version: String? = null
)
