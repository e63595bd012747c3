/*
 * Exposes the scheduled admin task DAOs through Rx. Tasks and their parameters are inserted
 * together through one DAO, while lookups, deletions and watch streams go to the task DAO. The
 * task list stream is built once, deduplicated, filtered and shared, and the "any task" signal is
 * derived from it.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAdminTaskDao
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAdminTasksParametersDao
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class DefaultScheduledAdminTasksDaoProvider(
    private val scheduledAdminTasksParametersDao: ScheduledAdminTasksParametersDao,
    private val scheduledAdminTaskDao: ScheduledAdminTaskDao
) : ScheduledAdminTasksDaoProvider {

    override fun insertScheduleTask(
        scheduleTaskEntity: List<ScheduleTaskEntity>?,
        taskParametersEntity: List<TaskParametersEntity>?
    ): Single<Unit> {
        return Single.fromCallable {
            // Tasks and parameters go to the DAO in one call, and either list may be null.
            scheduledAdminTasksParametersDao.insertScheduledAdminTasksParameters(scheduleTaskEntity, taskParametersEntity)
        }
    }

    override fun getScheduledAdminTask(scheduledTaskId: String): ScheduleTaskEntity? {
        return scheduledAdminTaskDao.getScheduledTask(scheduledTaskId)
    }

  override val watchScheduledAdminTask: Observable<List<ScheduleTaskEntity>> =
    scheduledAdminTaskDao
      .getScheduledTasks()
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .toObservable()
      .filterNotEmpty()
      .replayAutoConnect()

  /**
   * Derived from watchScheduledAdminTask, so it fires only when that stream emits, that is, for
   * changed task lists that pass its filter.
   */
  override val watchIsAnyScheduledAdminTask: Observable<Unit> =
    watchScheduledAdminTask.toUnit()
      .replayAutoConnect()

  override fun deleteScheduledTaskById(scheduledTaskId: String) {
    scheduledAdminTaskDao.deleteScheduledAdminTaskById(scheduledTaskId)
  }

  /**
   * A synchronous check on the calling thread, unlike the streams.
   */
  override fun isAnyScheduledAdminTask(): Boolean {
    return scheduledAdminTaskDao.hasScheduleTask()
  }

  /**
   * This is a property, yet it stays cold: the Single is created once, but each subscription runs
   * the delete again.
   */
  override val deleteScheduledAdminTask: Single<Unit> =
    Single.fromCallable {
      scheduledAdminTaskDao.deleteScheduledAdminTask()
    }

  override val getScheduledAdminTaskIds: Observable<List<String>> =
    scheduledAdminTaskDao
      .getScheduledAdminTaskIds()
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .toObservable()
      .filterNotEmpty()
      .replayAutoConnect()
}
