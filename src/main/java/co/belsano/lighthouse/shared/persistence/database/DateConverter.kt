/*
 * Lets Room store a Date as a Long of epoch milliseconds and read it back, with null passing
 * through both ways.
 */
package co.belsano.lighthouse.shared.persistence.database

import androidx.room.TypeConverter

import java.util.Date

internal class DateConverter {
    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }
}
