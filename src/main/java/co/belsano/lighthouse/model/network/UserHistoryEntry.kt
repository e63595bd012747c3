/*
 * Holds one user history record received over the network; each property reads a differently named
 * JSON key, and Moshi generates the adapter that converts it.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserHistoryEntry(
    @Json(name = "Id") val id: String,
    @Json(name = "Date") val startTime: String,
    @Json(name = "Duration") val sessionDuration: Int,
    @Json(name = "MovementDuration") val motionDuration: Int,
    @Json(name = "MovementInteractions") val hasMotionInteractions: Int,
    @Json(name = "StandardInteractions") val outInteractions: Int,
    @Json(name = "BelsanoInteractions") val inInteractions: Int,
    @Json(name = "HardwareInteractions") val hardwareInteractions: Int,
)
