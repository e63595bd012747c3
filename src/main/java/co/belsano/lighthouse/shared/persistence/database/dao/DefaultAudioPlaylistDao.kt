/*
 * Keeps a single default audio playlist by clearing the table before each insert, and reads it
 * back through a blocking call.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.DefaultAudioPlaylistEntity

@Dao
interface DefaultAudioPlaylistDao {


    /**
     * This is a blocking read of the first row in default_audio_playlist; null when it is empty.
     */
    @Transaction
    @Query("select * from default_audio_playlist")
    fun getDefaultAudio() : DefaultAudioPlaylistEntity?

    @Query("delete from default_audio_playlist")
    fun delete()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(defaultAudioPlaylistEntity: DefaultAudioPlaylistEntity)

    /**
     * Delete and insert share one transaction, so other readers see either the old row or the new
     * one; passing null leaves the table empty.
     */
    @Transaction
    fun insertDefaultAudioPlaylist(defaultAudioPlaylistEntity: DefaultAudioPlaylistEntity?){
        delete()
        defaultAudioPlaylistEntity?.let { insert(it) }
    }

}
