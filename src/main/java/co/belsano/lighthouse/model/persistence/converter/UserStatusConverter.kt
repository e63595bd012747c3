/*
 * Lets Room keep a user history status as its enum constant name and decode it with findForString;
 * renaming a constant changes the text written for it, and null stays null.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.persistence.UserHistoryEntity
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.jvm.JvmStatic

object UserStatusConverter : EnumConverter() {
    @TypeConverter
    @JvmStatic
    fun from(userHistoryStatus: UserHistoryEntity.UserHistoryStatus?) = userHistoryStatus?.name

    @TypeConverter
    @JvmStatic
    fun to(name: String?) = name?.findForString<UserHistoryEntity.UserHistoryStatus>()
}
