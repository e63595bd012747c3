/*
 * Converts a media download status to and from its enum constant name for a Room column, so the
 * stored text follows the Kotlin constant names; null stays null.
 */
package co.belsano.lighthouse.model.persistence.converter

import androidx.room.TypeConverter
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.jvm.JvmStatic

object MediaStatusConverter : EnumConverter() {

    @TypeConverter
    @JvmStatic
    fun from(downloadStatus: MediaEntity.DownloadStatus?) =
        downloadStatus?.name

    @TypeConverter
    @JvmStatic
    fun to(name: String?) = name?.findForString<MediaEntity.DownloadStatus>()
}
