/*
 * Converts a versions entity type to its constant name for storage and back through findForString
 * when read; a null type or null column yields null.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.jvm.JvmStatic

object VersionTypeConverter : EnumConverter() {

    @TypeConverter
    @JvmStatic
    fun from(type: VersionsEntity.Type?) = type?.name

    @TypeConverter
    @JvmStatic
    fun to(name: String?) = name?.findForString<VersionsEntity.Type>()
}
