/*
 * Lets Room store a content history status as text and read it back; null maps to null in both
 * directions.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.jvm.JvmStatic

object ContentStatusConverter : EnumConverter() {
    /**
     * Writes the constant name, so renaming a constant changes what is stored for it.
     */
    @TypeConverter
    @JvmStatic
    fun from(contentHistoryStatus: ContentHistoryEntity.ContentHistoryStatus?) =
        contentHistoryStatus?.name

    @TypeConverter
    @JvmStatic
    fun to(name: String?) = name?.findForString<ContentHistoryEntity.ContentHistoryStatus>()
}
