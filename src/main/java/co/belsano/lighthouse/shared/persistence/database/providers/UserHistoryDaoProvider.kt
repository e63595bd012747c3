/*
 * Declares storage for user interaction sessions. The open session's id and start time are
 * streams, whether one exists is a blocking check, and closing it takes a duration. Rows move
 * between UserHistoryStatus values, either all rows with one status or chosen ids, before
 * synchronized ids are read back and deleted.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.UserHistoryEntity

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Date

interface UserHistoryDaoProvider {
    val getIdInOpenHistory: Observable<Long>
    val getStartTimeInOpenHistory: Observable<Date>
    val hasOpenSession: Boolean
    fun closeOpenSession(sessionDuration: Long): Completable
    val watchSynchronizingUserHistory: Observable<List<UserHistoryEntity>>
    /**
     * Takes the status to match and the status to set, and emits an Int.
     */
    fun updateStatus(
        currentStatus: UserHistoryEntity.UserHistoryStatus,
        newStatus: UserHistoryEntity.UserHistoryStatus
    ): Single<Int>

    /**
     * Blocking, and returns nothing.
     */
    fun updateStatusById(ids: List<Long>, newStatus: UserHistoryEntity.UserHistoryStatus)
    val watchSynchronizedUserHistoryIds: Observable<List<Long>>
    fun deleteUserHistoryById(ids: List<Long>)
    fun insertUserHistory(userHistoryEntity: UserHistoryEntity): Completable
    fun updateMotionInteractionDuration(sessionDuration: Long): Completable
    /**
     * Takes a row id and emits an Int, like updateOutInteractions below.
     */
    fun updateInInteractions(id: Long): Single<Int>

    fun updateOutInteractions(id: Long): Single<Int>
}
