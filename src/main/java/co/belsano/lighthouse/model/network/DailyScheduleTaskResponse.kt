/*
 * Daily task schedule payload: the tasks under "ScheduledTasks" and their version under "Version",
 * both null by default.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyScheduleTaskResponse(
    @field:Json(name = "ScheduledTasks")
    val scheduledTasks: List<ScheduledTask>? = null,
    @field:Json(name = "Version")
    val scheduledTaskVersion: String? = null
)
