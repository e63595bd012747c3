/*
 * Reads and deletes rows of the ScheduledAdminTask table. hasScheduleTask and getScheduledTask run
 * synchronously, and the two entity queries run their reads inside one transaction.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity
import io.reactivex.rxjava3.core.Flowable

@Dao
interface ScheduledAdminTaskDao {

    @Query("DELETE FROM ScheduledAdminTask")
    fun deleteScheduledAdminTask()

    @Query("DELETE FROM ScheduledAdminTask WHERE id IN (:scheduledTaskId)")
    fun deleteScheduledAdminTaskById(scheduledTaskId: String)

    /**
     * Returns true when the table holds at least one row.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM ScheduledAdminTask)")
    fun hasScheduleTask(): Boolean

    @Query("SELECT id FROM ScheduledAdminTask")
    fun getScheduledAdminTaskIds(): Flowable<List<String>>

    @Transaction
    @Query("SELECT * FROM ScheduledAdminTask")
    fun getScheduledTasks(): Flowable<List<ScheduleTaskEntity>>

    @Transaction
    @Query("SELECT * FROM ScheduledAdminTask WHERE id IN (:scheduledTaskId)")
    fun getScheduledTask(scheduledTaskId: String): ScheduleTaskEntity

}
