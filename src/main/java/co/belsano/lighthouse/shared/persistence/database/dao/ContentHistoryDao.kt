/*
 * Keeps a ContentHistory log whose rows move between ContentHistoryStatus values. Callers pick a
 * batch by status, lowest id first and capped by limit, then change the status of those ids or
 * delete them by id.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity.ContentHistoryStatus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface ContentHistoryDao {

    /**
     * An empty ids list matches no rows.
     */
    @Query(
        "DELETE " +
        "FROM ContentHistory " +
        "WHERE id in(:ids)"
    )
    fun deleteContentHistoryById(ids: List<Long>)

    @Query(
        "SELECT * " +
        "FROM ContentHistory " +
        "WHERE status = :contentHistoryStatus " +
        "ORDER by id ASC " +
        "LIMIT :limit"
    )
    /**
     * In SQLite a negative limit returns every matching row.
     */
    fun findByStatus(
        contentHistoryStatus: ContentHistoryStatus, limit: Int
    ): Flowable<List<ContentHistoryEntity>>

    @Query(
        "SELECT id " +
        "FROM ContentHistory " +
        "WHERE status = :contentHistoryStatus " +
        "ORDER by id ASC " +
        "LIMIT :limit"
    )
    fun findIdsByStatus(
        contentHistoryStatus:ContentHistoryStatus, limit: Int
    ): Flowable<List<Long>>

    /**
     * Default ABORT conflict strategy: a duplicate key makes the Single fail; otherwise it emits
     * the new rowid.
     */
    @Insert
    fun insertContentHistory(contentHistory: ContentHistoryEntity): Single<Long>

    @Query(
        "UPDATE ContentHistory " +
        "SET status = :newStatus " +
        "WHERE status = :currentStatus"
    )
    /**
     * Emits the number of rows moved, 0 when none had currentStatus.
     */
    fun updateStatus(
        currentStatus: ContentHistoryStatus, newStatus: ContentHistoryStatus
    ): Single<Int>

    @Query(
        "UPDATE ContentHistory " +
                "SET status = :newStatus " +
                "WHERE id in (:ids)"
    )
    fun updateStatusById(
        ids: List<Long>,
        newStatus: ContentHistoryStatus
    )
}
