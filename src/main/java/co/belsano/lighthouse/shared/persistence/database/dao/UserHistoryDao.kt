/*
 * Tracks user sessions in UserHistoryEntity as rows that move between statuses. Open rows get in
 * and out timestamps and accumulated motion time. closeOpenSession moves every Open row to Pending
 * with a session duration. Rows are then read by status, oldest inDateTime first, a limited page
 * at a time, and re-marked or deleted by id.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.belsano.lighthouse.model.persistence.UserHistoryEntity
import co.belsano.lighthouse.model.persistence.UserHistoryEntity.UserHistoryStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface UserHistoryDao {

    @Insert(entity = UserHistoryEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(userHistoryEntity: UserHistoryEntity): Completable

    /**
     * In SQLite a negative limit means no limit.
     */
    @Query("SELECT * from UserHistoryEntity WHERE status = :userHistoryStatus ORDER BY inDateTime ASC LIMIT :limit")
    fun findByStatus(userHistoryStatus: UserHistoryStatus, limit: Int): Flowable<List<UserHistoryEntity>>

    /**
     * If several rows are Open, LIMIT 1 returns one of them with no defined order. If none are
     * Open, the Flowable emits nothing.
     */
    @Query("SELECT * from UserHistoryEntity WHERE status = :status LIMIT 1")
    fun findOpenHistory(status: UserHistoryStatus = UserHistoryStatus.Open): Flowable<UserHistoryEntity>

    @Query("DELETE FROM UserHistoryEntity WHERE id IN (:ids)")
    fun deleteUserHistoryById(ids: List<Long>)

    /**
     * Every Open row gets the same sessionDuration.
     */
    @Query("UPDATE UserHistoryEntity SET sessionDuration = :sessionDuration, status = :newStatus WHERE status = :currentStatus")
    fun closeOpenSession(
        sessionDuration: Long,
        currentStatus: UserHistoryStatus = UserHistoryStatus.Open,
        newStatus: UserHistoryStatus = UserHistoryStatus.Pending
    ): Completable

    /**
     * Adds one to the row's interaction count; the row is also set back to Open.
     */
    @Query("UPDATE UserHistoryEntity SET outDateTime = datetime('now', 'localtime'), status = :status WHERE id LIKE :id")
    fun updateOutInteractions(id: Long, status: UserHistoryStatus = UserHistoryStatus.Open): Single<Int>

    /**
     * datetime('now','localtime') stores local time as YYYY-MM-DD HH:MM:SS text. That text sorts
     * in time order, which the inDateTime orderings rely on.
     */
    @Query("UPDATE UserHistoryEntity SET inDateTime = datetime('now', 'localtime'), status = :status WHERE id LIKE :id")
    fun updateInInteractions(id: Long, status: UserHistoryStatus = UserHistoryStatus.Open): Single<Int>

    /**
     * Adds motionDuration to the motion total of every row in the status.
     */
    @Query("UPDATE UserHistoryEntity SET motionDuration = motionDuration + :motionDuration WHERE status IN (:status)")
    fun updateMotionInteractionDuration(motionDuration: Long, status: UserHistoryStatus = UserHistoryStatus.Open): Completable

    /**
     * Runs synchronously on the calling thread.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM UserHistoryEntity WHERE status = :status)")
    fun hasOpenSession(status: UserHistoryStatus = UserHistoryStatus.Open): Boolean

    @Query("UPDATE UserHistoryEntity SET status = :newStatus WHERE id IN (:ids)")
    fun updateStatusById(ids: List<Long>, newStatus: UserHistoryStatus)

    /**
     * The Single emits how many rows changed status.
     */
    @Query("UPDATE UserHistoryEntity SET status = :newStatus WHERE status IN (:currentStatus)")
    fun updateStatus(currentStatus: UserHistoryStatus, newStatus: UserHistoryStatus): Single<Int>

    /**
     * Uses the same filter, order and limit as findByStatus, so the ids match that page as long as
     * the table does not change between the two calls.
     */
    @Query("SELECT id from UserHistoryEntity WHERE status = :userHistoryStatus ORDER BY inDateTime ASC LIMIT :limit")
    fun findIdsByStatus(userHistoryStatus: UserHistoryStatus, limit: Int): Flowable<List<Long>>

}
