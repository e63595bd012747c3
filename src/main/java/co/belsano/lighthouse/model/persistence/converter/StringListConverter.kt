/*
 * Joins a string list into one comma-separated column and splits on commas when reading; null
 * stays null.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import kotlin.jvm.JvmStatic

object StringListConverter {

    @TypeConverter
    @JvmStatic
    fun from(list: List<String>?) = list?.joinToString(",")

    @TypeConverter
    @JvmStatic
    fun to(string: String?) = string?.split(",")

}
