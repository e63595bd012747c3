/*
 * Stores an admin task status as its byte code instead of a name and maps the byte back through
 * TaskStatus.valueOf; both directions take non-null values.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.util.EnumConverter
import kotlin.jvm.JvmStatic

object TaskStatusConverter : EnumConverter() {
    @TypeConverter
    @JvmStatic
    fun from(taskStatus: AdminTaskEntity.TaskStatus) = taskStatus.code

    @TypeConverter
    @JvmStatic
    fun to(code: Byte) = AdminTaskEntity.TaskStatus.valueOf(code)
}
