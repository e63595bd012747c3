/*
 * Stores audio channels, their AudioItems and the Media rows those items point to through mediaId.
 * insertNew refreshes a channel in one transaction: it deletes rows keyed by the incoming channel,
 * first item and first media, then inserts channel, media and items with REPLACE. Other methods
 * clear all audio data, clear one channel, or read channels and the default playlist, some as
 * Flowable streams that re-emit on table changes.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.AudioChannelEntity
import co.belsano.lighthouse.model.persistence.AudioChannelItemEntity
import co.belsano.lighthouse.model.persistence.AudioItemEntity
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.model.persistence.AudioPlaylistVersion
import co.belsano.lighthouse.model.persistence.MediaEntity
import io.reactivex.rxjava3.core.Flowable

@Dao
interface AudioChannelItemsMediaDao {

    /**
     * Clears every channel and item, but only Media rows of type AudioPlaylist, leaving other
     * media in place.
     */
    @Transaction
    fun deleteAudioChannelAndItems() {
        deleteAudioChannel()
        deleteAudioItems()
        deleteMedia(MediaEntity.MediaType.AudioPlaylist)
    }

    /**
     * Media is deleted before the items because its subquery reads mediaId from AudioItems for
     * this channel; reversing the two would leave that media behind.
     */
    @Transaction
    fun deleteChannelAndItemsById(audioChannelId: Int) {
        deleteAudioChannelById(audioChannelId)
        deleteMediaByAudioItems(audioChannelId)
        deleteAudioItemsById(audioChannelId)
    }

    /**
     * A null argument skips both its delete and its insert, so passing only a channel refreshes
     * just the channel row.
     */
    @Transaction
    fun insertNew(
        audioChannel: AudioChannelEntity?,
        audioItems: List<AudioItemMediaEntity>?,
        mediaList: List<MediaEntity>?
    ) {
        deleteChannelAndItems(audioChannel, audioItems, mediaList)
        audioChannel?.let {
            insertAudioChannel(it)
        }
        mediaList?.let {
            insertMedia(it)
        }
        audioItems?.let {
            insertAudioChannelItems(it)
        }
    }

    @Query("DELETE FROM AudioChannel")
    fun deleteAudioChannel()

    @Query(
        "DELETE " +
        "FROM AudioChannel " +
        "WHERE audioChannelId = :audioChannelId"
    )
    fun deleteAudioChannelById(audioChannelId: Int)

    @Query("DELETE FROM AudioItems")
    fun deleteAudioItems()

    @Query(
        "DELETE FROM AudioItems " +
        "WHERE audioChannelId = :audioChannelId"
    )
    fun deleteAudioItemsById(audioChannelId: Int)

    @Query("DELETE FROM Media WHERE mediaType = :mediaType")
    fun deleteMedia(mediaType: MediaEntity.MediaType)

    @Query(
        "DELETE FROM Media " +
        "WHERE mediaId IN (SELECT mediaId FROM AudioItems WHERE audioChannelId = :audioChannelId)"
    )
    fun deleteMediaByAudioItems(audioChannelId: Int)

    @Query(
        "DELETE FROM Media " +
        "WHERE mediaId = :mediaId"
    )
    fun deleteMediaById(mediaId: String)

    @Query("SELECT * FROM AudioChannel")
    fun getAudioChannel(): AudioChannelItemEntity

    /**
     * LEFT JOIN keeps the default channel even when it has no items, with mediaBaseUrl and
     * mediaVersion null; a channel with several items yields one row per item.
     */
    @Query(
        "SELECT a1.*, a2.mediaBaseUrl, a2.mediaVersion FROM AudioChannel a1 " +
        "LEFT JOIN AudioItems a2 ON a1.audioChannelId = a2.audioChannelId " +
        "WHERE a1.isDefault = 1"
    )
    fun getAudioPlaylistAndVersion(): Flowable<List<AudioPlaylistVersion>>

    /**
     * Null when no channel has isDefault set.
     */
    @Query("SELECT audioChannelId FROM AudioChannel WHERE isDefault = 1")
    fun getIdDefaultPlaylist(): Int?

    @Query(
        "SELECT audioChannelId " +
        "FROM AudioChannel"
    )
    fun getIdsAudioChannels(): List<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAudioChannel(channel: AudioChannelEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAudioItems(items: List<AudioItemEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMedia(mediaList: List<MediaEntity>): List<Long>

    @Query("SELECT * FROM AudioChannel")
    fun watchAudioChannel(): Flowable<AudioChannelEntity>

    /**
     * Only the first item's audioChannelId picks which items are removed, and only the first media
     * row is deleted by id; other incoming media rows rely on REPLACE to overwrite existing ones.
     */
    private fun deleteChannelAndItems(
        audioChannel: AudioChannelEntity?,
        audioItems: List<AudioItemMediaEntity>?,
        mediaList: List<MediaEntity>?
    ) {
        audioChannel?.let {
            deleteAudioChannelById(it.audioChannelId)
        }
        audioItems?.also {
            it.firstOrNull()?.run {
                audioItemEntity?.also {
                    deleteAudioItemsById(it.audioChannelId)
                }
            }
        }
        mediaList?.also {
            it.firstOrNull()?.let { media ->
                deleteMediaById(mediaId = media.mediaId)
            }
        }
    }

    /**
     * Drops the media half of each pair and inserts only the AudioItemEntity parts.
     */
    private fun insertAudioChannelItems(items: List<AudioItemMediaEntity>) {
        insertAudioItems(items.map { it.audioItemEntity })
    }
}
