package co.belsano.lighthouse.model.dto

import co.belsano.lighthouse.shared.environment.Constants

/**
 * A time of day. toString gives "H:M:S", the form that TimeConvertible.toTime reads back, so
 * TimeConverter can store it as text.
 */
data class Time(val hour: Int, val minute: Int, val second: Int = 0) {

    override fun toString(): String = "$hour:$minute:$second"

    /**
     * Hours and minutes as the settings send them, e.g. "03:00".
     */
    fun toStringFormat(): String = Constants.Cleaning.TIME_FORMAT.format(hour, minute)
}
