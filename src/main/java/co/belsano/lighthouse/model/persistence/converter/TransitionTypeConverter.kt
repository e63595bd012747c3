/*
 * Writes a transition type's key to Room and reads it back through TransitionType.fromString, so
 * an unrecognised key loads as None; null stays null.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.util.EnumConverter
import kotlin.jvm.JvmStatic

object TransitionTypeConverter : EnumConverter() {
    @TypeConverter
    @JvmStatic
    fun from(transitionType: TransitionType?) = transitionType?.key

    @TypeConverter
    @JvmStatic
    fun to(transitionTypeKey: String?) = transitionTypeKey?.let { TransitionType.fromString(transitionTypeKey) }
}
