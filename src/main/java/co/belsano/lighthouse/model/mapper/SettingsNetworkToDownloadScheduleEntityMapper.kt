/*
 * Turns the download schedules carried in network Settings into schedule entities, dropping any
 * schedule that lacks a required field.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.model.persistence.DownloadScheduleEntity

fun Settings.toDownloadScheduleEntity(): List<DownloadScheduleEntity>? {
  // A null schedule list gives null, while an empty list gives an empty list. mapNotNull removes
  // every schedule for which the block below yields null.
  return downloadSchedules?.mapNotNull { downloadSchedule ->
    val id = downloadSchedule.id
    val name = downloadSchedule.name
    val startDayOffset = downloadSchedule.startDayOffset
    val startTime = downloadSchedule.startTime
    val stopDayOffset = downloadSchedule.stopDayOffset
    val stopTime = downloadSchedule.stopTime
    val timeZone = downloadSchedule.timeZone

    // All seven of these must be present, so a schedule missing only its timeZone is skipped
    // entirely rather than stored with a guessed value.
    if (id != null && name != null && startDayOffset != null && startTime != null &&
      stopDayOffset != null && stopTime != null && timeZone != null
    ) {
      // Missing weekday flags and enablePlayersFilter are stored as false rather than left null.
      DownloadScheduleEntity(
        id = id,
        name = name,
        startDayOffset = startDayOffset,
        startTime = startTime,
        stopDayOffset = stopDayOffset,
        stopTime = stopTime,
        monday = downloadSchedule.monday ?: false,
        tuesday = downloadSchedule.tuesday ?: false,
        wednesday = downloadSchedule.wednesday ?: false,
        thursday = downloadSchedule.thursday ?: false,
        friday = downloadSchedule.friday ?: false,
        saturday = downloadSchedule.saturday ?: false,
        sunday = downloadSchedule.sunday ?: false,
        enablePlayersFilter = downloadSchedule.enablePlayersFilter ?: false,
        timeZone = timeZone,
      )
    } else {
      null
    }
  }
}
