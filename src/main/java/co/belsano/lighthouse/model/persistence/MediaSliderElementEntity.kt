/*
 * Room entity row for one slider element, keyed by id, that points at a media item through mediaId
 * and records its Type and a duration.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForString

@Entity(tableName = MediaSliderElementEntity.TABLE_NAME)
data class MediaSliderElementEntity(
    @PrimaryKey
    val id: String,
    val mediaId: String,
    val type: Type,
    val duration: Int,
) {
    enum class Type(override val key: String): KeyableEnum {
        Image(key = "image"),
        Video(key = "video");

        companion object {
            /**
             * Delegates to findForString over every entry, so the nullable result depends on how
             * that helper matches.
             */
            fun fromString(name: String): Type? {
                return entries.toTypedArray().findForString(name)
            }
        }
    }

    companion object {
        const val TABLE_NAME: String = "media_slider_element_entity_table"
    }
}
