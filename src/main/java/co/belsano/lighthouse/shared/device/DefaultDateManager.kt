/*
 * Performs date and time arithmetic with Date and Calendar in the default time zone. Several
 * methods take a calendarBuilder for the current instant, so callers can fix the clock, while
 * others read Date() directly. inRange chains parseTime, addDays, isTimeInRange and isDayEnabled,
 * comparing HH:mm times and checking weekdays against EnabledDays.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.EnabledDays

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DefaultDateManager : DateManager {
	/**
	 * Shared by parseTime and inRange. An HH:mm string parses onto the formatter's base date of 1
	 * January 1970, so comparing the results depends only on time of day and the day offsets.
	 */
	private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

	override fun getCurrentDate(): Date {
		return Date()
	}

	override fun getCurrentDateString(): String {
		// SSSS pads milliseconds to four digits and Z writes the numeric offset, so 10:05:03.042
		// at UTC-5 renders its time part as 10:05:03.0042-0500.
		return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ", Locale.US).format(getCurrentDate())
	}

	override fun isCurrentTimeBetween(startHour: Int, endHour: Int): Boolean {
		val date = Date()
		val startCal = Calendar.getInstance()
		startCal.time = date
		startCal[Calendar.HOUR_OF_DAY] = startHour
		startCal[Calendar.MINUTE] = 0
		startCal[Calendar.SECOND] = 0
		val endCal = Calendar.getInstance()
		endCal.time = date
		endCal[Calendar.HOUR_OF_DAY] = endHour
		endCal[Calendar.MINUTE] = 0
		endCal[Calendar.SECOND] = 0
		// Both bounds are exclusive and fall on today's date, so an endHour not greater than
		// startHour never matches.
		return date.after(startCal.time) && date.before(endCal.time)
	}

	@Throws(ParseException::class)
	override fun calculateDaysUntil(dateString: String?, calendarBuilder: () -> Calendar): Int {
		val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

		// A null string gives 0, and an unparseable one throws ParseException. The parsed date is
		// midnight and toDays truncates, so tomorrow seen at 15:00 today is 9 hours away and gives
		// 0.
		val untilDate = dateString?.let { dateFormat.parse(it) }
		val currentDate = calendarBuilder().time

		return if (untilDate != null) {
			val interval = untilDate.time - currentDate.time
			TimeUnit.MILLISECONDS.toDays(interval).toInt()
		} else {
			0
		}
	}

	override fun isGivenDateTheSameToCurrent(givenDate: Date): Boolean {
		// Get current time
		val currentCal = Calendar.getInstance().apply {
			time = Date()
			set(Calendar.SECOND, 0)
			set(Calendar.MILLISECOND, 0)
		}.time

		// Get given date
		val givenDateCal = Calendar.getInstance().apply {
			time = givenDate
			set(Calendar.SECOND, 0)
			set(Calendar.MILLISECOND, 0)
		}.time

		return givenDateCal.time == currentCal.time
	}

	override fun timeDiffUntil(
		calendarBuilder: () -> Calendar, hour: Int, minute: Int, second: Int
	): Long {
		// The builder is called twice because futureTime is changed in place. With now at 23:00
		// and a target of 01:00:00, the target falls earlier today, so 24 hours are added and the
		// result is 7,200,000 ms.
		val initialTime = calendarBuilder()
		val futureTime = calendarBuilder()

		futureTime[Calendar.HOUR_OF_DAY] = hour
		futureTime[Calendar.MINUTE] = minute
		futureTime[Calendar.SECOND] = second

		if (futureTime.before(initialTime)) {
			futureTime.add(Calendar.HOUR_OF_DAY, 24)
		}

		return futureTime.timeInMillis - initialTime.timeInMillis
	}

	override fun addDays(date: Date, days: Int): Date {
		val calendar = Calendar.getInstance()
		calendar.time = date
		calendar.add(Calendar.DAY_OF_MONTH, days)
		return calendar.time
	}

	override fun inRange(
		enabledDays: EnabledDays, startTime: String, stopTime: String,
		startDayOffset: Int, stopDayOffset: Int
	): Boolean {
		val parsedStartTime = parseTime(startTime) ?: return false
		val parsedStopTime = parseTime(stopTime) ?: return false

		// With start 22:00 offset 0, stop 06:00 offset 1 and current time 23:00, the time check
		// passes; both offsets are then checked as weekdays relative to today.
		val adjustedStartDate = addDays(parsedStartTime, startDayOffset)
		val adjustedStopDate = addDays(parsedStopTime, stopDayOffset)

		val currentTime = timeFormat.format(Date())
		val parsedCurrentTime = parseTime(currentTime) ?: return false

		return isTimeInRange(parsedCurrentTime, adjustedStartDate, adjustedStopDate)
				&& isDayEnabled(startDayOffset, enabledDays)
				&& isDayEnabled(stopDayOffset, enabledDays)
	}

	@Throws(ParseException::class)
	override fun calculateTimeDifferenceInMinutesFromTimeString(
		lastUpdateTimeString: String?, calendarBuilder: () -> Calendar
	): Triple<Long, Long, Long> {
		if (lastUpdateTimeString.isNullOrEmpty()) {
			return Triple(0L, 0L, 0L)
		}
		val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ", Locale.US)
		val sentDate = format.parse(lastUpdateTimeString) ?: return Triple(0L, 0L, 0L)

		val currentDate = calendarBuilder().time

		if (currentDate.before(sentDate)) {
			return Triple(0L, 0L, 0L)
		}

		val interval = currentDate.time - sentDate.time
		val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(interval)

		// Only one unit is non-zero: 45 minutes gives (0, 0, 45), 150 gives (0, 2, 0) and 1441
		// gives (1, 0, 0). The range is inclusive, so exactly 1440 minutes reads as 24 hours.
		return when {
			diffInMinutes < 60 -> Triple(0L, 0L, diffInMinutes)
			diffInMinutes in 60..1440 -> Triple(0L, TimeUnit.MINUTES.toHours(diffInMinutes), 0L)
			else -> Triple(TimeUnit.MINUTES.toDays(diffInMinutes), 0L, 0L)
		}
	}

	@Throws(ParseException::class)
	override fun isMinorThanFifteenMinutes(
		dateString: String?, calendarBuilder: () -> Calendar
	): Boolean {
		if (dateString == null) {
			return false
		}

		val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ", Locale.US)
		val prevDate = dateFormat.parse(dateString)
		val currentDate = calendarBuilder().time

		// A prevDate later than now gives a negative difference, so the method also returns true.
		val differenceInMillis =
			if (prevDate != null) currentDate.time - prevDate.time else return false
		val differenceInMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMillis)

		return differenceInMinutes <= 15
	}

	private fun parseTime(time: String): Date? {
		return try {
			timeFormat.parse(time)
		} catch (e: ParseException) {
			e.printStackTrace()
			null
		}
	}

	private fun isTimeInRange(current: Date, start: Date, end: Date): Boolean {
		return current.after(start) && current.before(end)
	}

	private fun isDayEnabled(offSet: Int, enabledDays: EnabledDays): Boolean {
		val day = getDayOfTheWeek() + offSet
		val dayOfWeek = when {
			// Wraps by one week at most: Sunday (7) with offset 1 gives 8, which maps to Monday
			// (1), and offset 2 also maps to 1.
			day < 1 -> 7
			day <= 7 -> day
			else -> 1
		}
		return enableDay(dayOfWeek, enabledDays)
	}

	private fun enableDay(day: Int, enabledDays: EnabledDays): Boolean {
		return mapOf(
			1 to enabledDays.monday,
			2 to enabledDays.tuesday,
			3 to enabledDays.wednesday,
			4 to enabledDays.thursday,
			5 to enabledDays.friday,
			6 to enabledDays.saturday,
			7 to enabledDays.sunday
		)[day] ?: false
	}

	/**
	 * Monday = 1 through Sunday = 7, as enableDay reads it; Calendar counts from Sunday = 1.
	 */
	fun getDayOfTheWeek(calendarBuilder: () -> Calendar = Calendar::getInstance): Int {
		// Calendar's Sunday (1) gives (1+5)%7+1 = 7, and Monday (2) gives 7%7+1 = 1.
		return (calendarBuilder()[Calendar.DAY_OF_WEEK] + 5) % 7 + 1
	}
}
