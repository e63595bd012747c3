/*
 * Maps an admin task operation to its constant name for Room and back through findForString, so
 * stored values depend on the constant names; null passes through.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.jvm.JvmStatic

object OperationConverter : EnumConverter() {
    @TypeConverter
    @JvmStatic
    fun from(operation: AdminTaskEntity.Operation?) = operation?.name

    @TypeConverter
    @JvmStatic
    fun to(name: String?) = name?.findForString<AdminTaskEntity.Operation>()
}
