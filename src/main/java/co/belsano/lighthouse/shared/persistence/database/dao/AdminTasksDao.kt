/*
 * Manages admin tasks in AdminTasks and their TasksParameters rows, which share a taskId. Reads
 * return Flowable streams that Room re-emits when the tables change, so callers can watch tasks by
 * status and operation. Status changes report the rows touched or completion. Cleanup removes
 * every task not InProgress together with its parameters in one transaction.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.TaskStatus
import co.belsano.lighthouse.model.persistence.AdminTaskParametersEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface AdminTasksDao {

    /**
     * Parameters go first because their delete finds task ids through a subquery on AdminTasks;
     * deleting the tasks first would empty that subquery and leave the parameter rows behind.
     */
    @Transaction
    fun deleteAdminTaskAndItsParametersNotInProgress() {
        deleteTaskParametersNotInProgress()
        deleteAdminTasksNotInProgress()
    }

    @Query(
        "DELETE " +
                "FROM AdminTasks " +
                "WHERE taskStatus != :status"
    )
    fun deleteAdminTasksNotInProgress(status: TaskStatus = TaskStatus.InProgress)

    @Query(
        "DELETE FROM TasksParameters " +
                "WHERE taskId IN ( SELECT taskId FROM AdminTasks WHERE taskStatus != :status )"
    )
    fun deleteTaskParametersNotInProgress(status: TaskStatus = TaskStatus.InProgress)

    @Query(
        "SELECT EXISTS( " +
                "   SELECT taskId FROM AdminTasks " +
                "   WHERE taskStatus = :currentStatus " +
                "   AND operation = :operation" +
                ")"
    )
    /**
     * Emits true while at least one task has both the given status and operation, and emits again
     * as AdminTasks changes.
     */
    fun doesAdminTaskExist(
        currentStatus: TaskStatus, operation: Operation
    ): Flowable<Boolean>

    @Query(
        "SELECT * FROM AdminTasks " +
                "WHERE taskStatus = :taskStatus " +
                "AND operation = :operation " +
                "ORDER BY timestamp ASC"
    )
    fun getAdminTaskList(taskStatus: TaskStatus, operation: Operation): Flowable<List<AdminTaskEntity>>

    @Query(
        "SELECT * FROM AdminTasks " +
                "WHERE taskStatus IN (:taskStatus) " +
                "ORDER BY timestamp ASC "
    )
    /**
     * Room expands the vararg into the IN list, so several statuses return tasks in any of them,
     * merged and sorted by timestamp.
     */
    fun getAdminTaskList(
        vararg taskStatus: TaskStatus
    ): Flowable<List<AdminTaskEntity>>

    @Query(
        "SELECT a1.*, a2.* FROM AdminTasks a1 " +
                "INNER JOIN TasksParameters a2 ON a1.taskId = a2.taskId " +
                "WHERE a1.taskStatus = :currentStatus " +
                "AND a1.operation = :operation"
    )
    /**
     * Inner join: a task with no parameter rows is left out, and a task with several parameter
     * rows appears once per row.
     */
    fun getAdminTaskParameters(
        currentStatus: TaskStatus, operation: Operation
    ): Flowable<List<AdminTaskParametersEntity>>

    @Query(
        "UPDATE AdminTasks " +
                "SET taskStatus = :newStatus " +
                "WHERE taskStatus = :currentStatus " +
                "AND operation = :operation"
    )
    /**
     * Moves all matching tasks at once; the Single emits how many rows changed, 0 when none
     * matched.
     */
    fun updateStatus(
        currentStatus: TaskStatus, newStatus: TaskStatus, operation: Operation
    ): Single<Int>

    @Query(
        "UPDATE AdminTasks " +
                "SET taskStatus = :newStatus " +
                "WHERE taskId = :taskId"
    )
    fun updateStatus(taskId: String, newStatus: TaskStatus): Completable
}
