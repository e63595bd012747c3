/*
 * Stores download schedule rows, which can be replaced in bulk, read in full or checked for
 * existence.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.DownloadScheduleEntity
import io.reactivex.rxjava3.core.Single

@Dao
interface DownloadScheduleDao  {
    @Transaction
    @Query("SELECT * FROM download_schedule")
    fun getDownloadSchedule(): List<DownloadScheduleEntity>

    /**
     * Returns a Single, so the insert runs only when subscribed and then emits the row ids in
     * input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(downloadScheduleEntity: List<DownloadScheduleEntity>): Single<List<Long>>

    @Query("DELETE FROM download_schedule")
    fun deleteAll()

    /**
     * EXISTS yields 1 when at least one row is present, which Room maps to true.
     */
    @Transaction
    @Query("SELECT EXISTS (SELECT 1 FROM download_schedule LIMIT 1);")
    fun isAnyDownloadSchedule(): Boolean
}
