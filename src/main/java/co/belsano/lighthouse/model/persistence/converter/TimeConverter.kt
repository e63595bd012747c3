/*
 * Saves a Time as its toString text and parses it back with toTime from TimeConvertible, which
 * this object implements; null stays null.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.model.dto.TimeConvertible
import kotlin.jvm.JvmStatic

object TimeConverter: TimeConvertible {

    @TypeConverter
    @JvmStatic
    fun from(time: Time?) = time?.toString()

    @TypeConverter
    @JvmStatic
    fun to(string: String?) = if (string != null) string.toTime() else null

}
