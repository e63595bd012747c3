/*
 * Reads audio items with their media, mostly scoped to the default channel, the one with isDefault
 * = 1. List queries return Flowable streams that Room re-emits when the tables they read change.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import io.reactivex.rxjava3.core.Flowable

@Dao
interface AudioItemsMediaDao {

    /**
     * Unlike getSortedAudioItemList, this keeps inactive items and applies no order.
     */
    @Query("SELECT * " +
            "FROM AudioItems " +
            "WHERE audioChannelId IN (SELECT audioChannelId FROM AudioChannel WHERE isDefault = 1)" )
    fun getActiveAudioItemList(): Flowable<List<AudioItemMediaEntity>>

    @Query(
        "SELECT * " +
        "FROM AudioItems " +
        "WHERE audioItemId = :audioItemId")
    @Transaction
    fun getAudioItemById(audioItemId: Int): AudioItemMediaEntity

    /**
     * Inner join drops items whose audioChannelId has no AudioChannel row.
     */
    @Query(
        "SELECT * " +
                "FROM AudioItems " +
                "INNER JOIN AudioChannel " +
                "ON AudioItems.audioChannelId = AudioChannel.audioChannelId")
    @Transaction
    fun getAudioItemList(): Flowable<List<AudioItemMediaEntity>>

    @Query("SELECT * FROM AudioItems")
    fun getAudioItems(): List<AudioItemMediaEntity>

    /**
     * The default channel is the one stored as the default audio playlist. The result is null
     * when no channel matches.
     */
    @Query("SELECT audioChannelId FROM AudioChannel WHERE isDefault")
    fun getCurrentChannelId(): Int?

    @Query(
        "SELECT * FROM AudioItems where audioChannelId = :audioChannelId " +
        "AND isActive = 1 " +
        "ORDER BY order_id ASC"
    )
    /**
     * Only active items of the given channel, in ascending order_id.
     */
    @Transaction
    fun getSortedAudioItemList(audioChannelId: Int): Flowable<List<AudioItemMediaEntity>>
}
