/*
 * Room query result pairing one playlist row with every item row whose playlist_id matches its
 * own.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class ContentPlaylistItemsEntity(
        @Embedded val contentPlaylistEntity: ContentPlaylistEntity,
        @Relation(
                parentColumn = "playlist_id",
                entityColumn = "playlist_id"
        )
        val items: List<ItemEntity>?
)
