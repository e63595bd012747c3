/*
 * Reads playlist items with their related view rows from the items table, as Flowable streams or
 * blocking calls, plus single columns used to pick the home item and the play-by-movement item.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ItemViewsDao {

    /**
     * Blocking read of the channel_id of the first content_playlist row.
     */
    @Transaction
    @Query("select channel_id from content_playlist" )
    fun getCurrentChannelId(): String

    /**
     * The query has no ORDER BY, so rows come back in SQLite's default order.
     */
    @Transaction
    @Query("SELECT * FROM items where playlist_id= :playlistId" )
    fun getSortedItemList(playlistId: String):  Flowable<List<ItemViewsEntity>>

    @Transaction
    @Query("SELECT * FROM items")
    fun getItemList():  Flowable<List<ItemViewsEntity>>

    /**
     * Only the first row with item_type 0 is emitted.
     */
    @Transaction
    @Query("SELECT item_id FROM items WHERE item_type = 0")
    fun getHomeItemId() : Flowable<Int>

    @Transaction
    @Query("SELECT * FROM items")
    fun getItems() : List<ItemViewsEntity>


    @Transaction
    @Query("SELECT * FROM items WHERE item_id = :id" )
    fun findItemBy(id: Int):  ItemViewsEntity


    /**
     * Returns null when no row has item_play_by_movement = 1 or its next_item_by_movement is null.
     */
    @Transaction
    @Query("SELECT next_item_by_movement FROM items WHERE item_play_by_movement = 1" )
    fun getPlayByMovementItemId(): Int?

}
