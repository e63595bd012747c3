/*
 * Holds an optional media player size string read from the "mediaPlayerSize" key, null by default.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomSetting(
    val mediaPlayerSize: String? = null
)
