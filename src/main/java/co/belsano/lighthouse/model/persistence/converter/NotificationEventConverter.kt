/*
 * Stores a notification event by its key rather than its constant name and rebuilds it with
 * fromString; both directions accept non-null values only.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.util.EnumConverter
import kotlin.jvm.JvmStatic

object NotificationEventConverter : EnumConverter() {
    @TypeConverter
    @JvmStatic
    fun from(notificationEvent: NotificationEvent) = notificationEvent.key

    @TypeConverter
    @JvmStatic
    fun to(key: String) = NotificationEvent.fromString(key)

}
