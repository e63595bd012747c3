/*
 * Stores a media slider element type as its constant name and restores it with findForString; this
 * object's name shadows Room's annotation, so the annotation is written fully qualified.
 */
package co.belsano.lighthouse.model.persistence.converter

import co.belsano.lighthouse.model.persistence.MediaSliderElementEntity
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.jvm.JvmStatic

object TypeConverter : EnumConverter() {

    @androidx.room.TypeConverter
    @JvmStatic
    fun from(type: MediaSliderElementEntity.Type?) = type?.name

    @androidx.room.TypeConverter
    @JvmStatic
    fun to(name: String?) = name?.findForString<MediaSliderElementEntity.Type>()
}
