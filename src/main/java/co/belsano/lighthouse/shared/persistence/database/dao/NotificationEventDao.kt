/*
 * Inserts notification events, lists them by ascending date and deletes them by id.
 * insertNotification returns a Single, while insertNotificationSync runs on the calling thread.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface NotificationEventDao {

    /**
     * REPLACE overwrites any row with the same key, and the Single emits the new row id.
     */
    @Insert(entity = NotificationEventEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertNotification(notificationEventEntity: NotificationEventEntity): Single<Long>

    @Query("SELECT * FROM NotificationEventEntity ORDER BY date ASC")
    fun findNotificationEventList(): Flowable<List<NotificationEventEntity>>

    @Query("DELETE FROM NotificationEventEntity WHERE id IN (:ids)")
    fun deleteNotificationEventById(ids: List<String>)

    @Insert
    fun insertNotificationSync(notificationEventEntity: NotificationEventEntity): Long

}
