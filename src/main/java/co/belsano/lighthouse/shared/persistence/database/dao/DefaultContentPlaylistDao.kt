/*
 * Holds the default content playlist as a table that is cleared before each insert, and streams
 * its id and version through Flowables that re-emit on change.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.DefaultContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.PlaylistVersion
import io.reactivex.rxjava3.core.Flowable

@Dao
interface DefaultContentPlaylistDao {


    /**
     * Room maps the two selected columns onto PlaylistVersion; only the first row is emitted, and
     * an empty table emits nothing.
     */
    @Transaction
    @Query("select playlist_id,version from default_content_playlist")
    fun getDefaultPlaylistAndVersion() : Flowable<PlaylistVersion>

    /**
     * Emits every stored id, and an empty list when the table is empty.
     */
    @Transaction
    @Query("select playlist_id from default_content_playlist")
    fun getDefaultPlaylistId() : Flowable<List<String>>
    @Query("delete from default_content_playlist")
    fun delete()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(defaultContentPlaylistEntity: DefaultContentPlaylistEntity)

    /**
     * Clearing and inserting in one transaction replaces the old row; null just clears the table.
     */
    @Transaction
    fun insertDefaultContentPlaylist(defaultContentPlaylistEntity: DefaultContentPlaylistEntity?){
        delete()
        defaultContentPlaylistEntity?.let { insert(it) }
    }
}
