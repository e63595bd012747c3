/*
 * Lets Room persist an interaction action as its constant name and turn that text back into the
 * enum through findForString; nulls pass through unchanged.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.dto.InteractionAction
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.jvm.JvmStatic

object InteractionActionConverter : EnumConverter() {

    @TypeConverter
    @JvmStatic
    fun from(interactionAction: InteractionAction?) = interactionAction?.name

    @TypeConverter
    @JvmStatic
    fun to(name: String?) = name?.findForString<InteractionAction>()
}
