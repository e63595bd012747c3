/*
 * Date helpers: millisecond differences between dates, US-locale formatting with fixed patterns,
 * and UTC parsing of server timestamps that returns null on failure.
 */
package co.belsano.lighthouse.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"
const val YEAR_MONTH_DAY_FORMAT = "yyyy-MM-dd"

fun Date.timeElapsedUntil(finalDate: Date): Long = finalDate.time - this.time

fun Date.timeElapsedFrom(initialDate: Date): Long = this.time - initialDate.time

fun Date.toStringFormat(): String =
    SimpleDateFormat(DATE_FORMAT, Locale.US).format(this)

fun Date.toYearMonthDayStringFormat(): String =
    SimpleDateFormat(YEAR_MONTH_DAY_FORMAT, Locale.US).format(this)

/**
 * A new formatter is built on each call, so no SimpleDateFormat instance is shared, and any
 * exception from parsing becomes a null result.
 */
fun String.serverUtcStringToDate(): Date? {
    val utcDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)
    utcDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        utcDateFormat.parse(this)
    } catch (exception: Exception) {
        null
    }
}
