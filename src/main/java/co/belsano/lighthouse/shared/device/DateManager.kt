/*
 * Contract for date and time calculations. The methods that take a calendarBuilder default it to
 * Calendar::getInstance, which lets a caller substitute its own Calendar source. The methods that
 * parse date strings take nullable strings and declare ParseException, so malformed input can
 * surface as that exception.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.EnabledDays
import java.text.ParseException
import java.util.Calendar
import java.util.Date

interface DateManager {
    fun getCurrentDate(): Date
    fun addDays(date: Date, days: Int): Date
    fun timeDiffUntil(calendarBuilder: () -> Calendar = Calendar::getInstance, hour: Int, minute: Int = 0, second: Int = 0): Long
    fun isGivenDateTheSameToCurrent(givenDate: Date): Boolean
    fun inRange(
        enabledDays: EnabledDays,
        startTime: String,
        stopTime: String,
        startDayOffset: Int,
        stopDayOffset: Int
    ): Boolean

    @Throws(ParseException::class)
    fun calculateTimeDifferenceInMinutesFromTimeString(
        lastUpdateTimeString: String?,
        calendarBuilder: () -> Calendar = Calendar::getInstance
    ): Triple<Long, Long, Long>
    @Throws(ParseException::class)
    fun isMinorThanFifteenMinutes(dateString: String?, calendarBuilder: () -> Calendar = Calendar::getInstance): Boolean
    fun isCurrentTimeBetween(startHour: Int, endHour: Int): Boolean
    fun getCurrentDateString(): String
    @Throws(ParseException::class)
    fun calculateDaysUntil(dateString: String?, calendarBuilder: () -> Calendar = Calendar::getInstance): Int
}
