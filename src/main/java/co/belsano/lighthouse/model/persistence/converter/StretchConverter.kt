/*
 * Persists a stretch mode by its key and restores it with Stretch.fromString; a null column value
 * returns null without calling fromString.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.util.EnumConverter
import kotlin.jvm.JvmStatic

object StretchConverter : EnumConverter() {
    @TypeConverter
    @JvmStatic
    fun from(stretch: Stretch?) = stretch?.key

    @TypeConverter
    @JvmStatic
    fun to(stretchKey: String?) = if (stretchKey != null) { Stretch.fromString(stretchKey) } else null
}
