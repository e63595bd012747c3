/*
 * Room converter pair for media types: the enum name goes into the column, and reading resolves
 * that string with findForString, skipping the lookup for null.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.jvm.JvmStatic

object MediaTypeConverter : EnumConverter() {

    @TypeConverter
    @JvmStatic
    fun from(mediaType: MediaEntity.MediaType?) = mediaType?.name

    @TypeConverter
    @JvmStatic
    fun to(name: String?) = name?.findForString<MediaEntity.MediaType>()

}
