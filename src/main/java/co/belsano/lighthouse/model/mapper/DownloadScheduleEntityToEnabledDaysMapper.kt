/*
 * Copies a download schedule's seven weekday flags into EnabledDays.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.dto.EnabledDays
import co.belsano.lighthouse.model.persistence.DownloadScheduleEntity

fun DownloadScheduleEntity.toEnabledDays(): EnabledDays =
    EnabledDays(
        monday = monday,
        tuesday = tuesday,
        wednesday = wednesday,
        thursday = thursday,
        friday = friday,
        saturday = saturday,
        sunday = sunday
    )
