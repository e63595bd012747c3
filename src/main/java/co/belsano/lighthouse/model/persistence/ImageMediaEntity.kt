/*
 * Combines one image row with two optional media rows, whose columns are read under the "media_"
 * and "pressedMedia_" prefixes.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded

data class ImageMediaEntity(
    @Embedded val imageEntity: ImageEntity,

    @Embedded(prefix = "media_")
    val mediaEntity: MediaEntity?,

    @Embedded(prefix = "pressedMedia_")
    val pressedMediaEntity: MediaEntity?
)
