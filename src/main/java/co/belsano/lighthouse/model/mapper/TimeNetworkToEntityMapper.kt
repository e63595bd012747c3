/*
 * Converts a network Time to a dto Time, returning null without an hour or minute and defaulting
 * the second to 0.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.dto.Time

fun co.belsano.lighthouse.model.network.Time.toTimeEntity(): Time? {
    val hour = this.hour
    val minute = this.minute
    if (hour == null || minute == null) return null

    return Time(hour, minute, this.second ?: 0)
}
