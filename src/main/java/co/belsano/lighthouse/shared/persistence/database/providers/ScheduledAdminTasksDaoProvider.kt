/*
 * Declares storage for scheduled admin tasks and their parameters, which are written together in
 * one Single call. Reads mix blocking lookups with streams, and deletes exist both by task id and
 * for the whole set.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.Unit

interface ScheduledAdminTasksDaoProvider {
    /**
     * Nullable, so a missing task id gives null rather than an error value.
     */
    fun getScheduledAdminTask(scheduledTaskId: String): ScheduleTaskEntity?
    fun insertScheduleTask(
        scheduleTaskEntity: List<ScheduleTaskEntity>?,
        taskParametersEntity: List<TaskParametersEntity>?
    ): Single<Unit>

    fun deleteScheduledTaskById(scheduledTaskId: String)
    val watchScheduledAdminTask: Observable<List<ScheduleTaskEntity>>
    /**
     * The stream form of isAnyScheduledAdminTask emits Unit, so each emission carries no value of
     * its own.
     */
    val watchIsAnyScheduledAdminTask: Observable<Unit>
    fun isAnyScheduledAdminTask(): Boolean
    val deleteScheduledAdminTask: Single<Unit>
    val getScheduledAdminTaskIds: Observable<List<String>>
}
