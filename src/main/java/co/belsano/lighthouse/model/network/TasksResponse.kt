/*
 * Holds a decoded task response made of an optional version string and an optional list of
 * AdminTask entries.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TasksResponse(
        @field:Json(name = "Version") val version: String?,
        @field:Json(name = "Tasks") val tasks: List<AdminTask>?)
