/*
 * Turns batches of in-progress log task ids into uploaded log files and stored final task
 * statuses. Each batch from the DAO first gets the current log text written to one file per task.
 * Each task then requests an upload URL, uploads its file one at a time, and has its transfer
 * status mapped to a task status. Only terminal statuses reach the DAO and are emitted. When a
 * task's URL request errors, handleUploadUrlError marks that task Failed outside the main stream.
 */
package co.belsano.lighthouse.shared.domain.log

import co.belsano.lighthouse.model.persistence.AdminTaskEntity.TaskStatus
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.LogRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.transfers.TransferRepository
import co.belsano.lighthouse.shared.transfers.TransferStatus
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.optionalNull

import io.reactivex.rxjava3.core.Observable

// TODO Refactor, Check for errors (especially on upload)
class ProcessLogUseCase constructor(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val logRepository: LogRepository,
    private val storageRepository: StorageRepository,
    private val apiProvider: ApiProvider,
    private val transferRepository: TransferRepository,
    private val fileRepository: FileRepository
) : UseCase<Pair<String, TaskStatus>>(), ErrorHandler {

    /**
     * Each helper's input type is the previous helper's output, so the stage order cannot be
     * changed. Because this is a getter, every read builds a fresh chain.
     */
    override val pipeline: Observable<Pair<String, TaskStatus>>
        get() = adminTaskDaoProvider
            .getLogTasksInProgress
            .let { getBuildLog(it) }
            .let { getGetUploadUrl(it) }
            .let { getUploadLog(it) }
            .let { getMapStatus(it) }
            .let { getUpdateStatusTask(it) }

    /**
     * Every task gets its own file, named by the task id, in the media folder. All files
     * hold the same log snapshot. With no media path, the lambda yields null and the whole batch
     * emits nothing.
     */
    private fun getBuildLog(source: Observable<List<String>>) =
        source
            .filterOptionalNotNull { tasks ->
                // Get logs
                val logs = logRepository.logs

                // Write to file
                storageRepository
                    .getMediaPath()
                    ?.let { path ->
                        tasks.map { task ->
                            "$path/$task"
                                .also { filePath ->
                                    fileRepository.writeTextFile(
                                        file = DefaultFile(filePath),
                                        data = logs
                                    )
                                }
                                .let { filePath -> task to filePath }
                        }
                    }
            }

    /**
     * The batch is flattened into single (task, filePath) pairs. switchMapSingle keeps only the
     * latest pending URL request, disposing an earlier unfinished one when the next pair arrives.
     */
    private fun getGetUploadUrl(source: Observable<List<Pair<String, String>>>) =
        source
            .flatMapIterable { it }
            .switchMapSingle {
                // A response without an uploadUrl becomes optionalNull and is dropped by the
                // filterOptionalNotNull below. The ignoreError lambda hands the task to
                // handleUploadUrlError.
                val (task, filePath) = it

                // Get Upload URL
                apiProvider
                    .getUploadUrl(task)
                    .map { response ->
                        response
                            .uploadUrl
                            ?.let { uploadUrl -> Optional(Triple(task, filePath, uploadUrl)) }
                            ?: optionalNull
                    }
                    .ignoreError { handleUploadUrlError(task) }
            }
            .filterOptionalNotNull()

    /**
     * maxConcurrency 1 subscribes to the next upload only after the current one completes.
     * delayErrors false lets an upload error end the merged stream at once.
     */
    private fun getUploadLog(source: Observable<Triple<String, String, String>>) =
        source
            .flatMap({ (task, filePath, uploadUrl) ->
                transferRepository
                    .upload(uploadUrl, filePath)
                    .toObservable()
                    .map { status -> task to status }
                    .doOnNext { (task, status) -> log.d("⬆ Status Update for $task: $status") }
            }, false, 1) // Upload 1 log at a time

    /**
     * The when covers the three TransferStatus cases and needs no else branch.
     */
    private fun getMapStatus(source: Observable<Pair<String, TransferStatus>>) =
        source
            .map { (task, status) ->
                val taskStatus = when (status) {
                    is TransferStatus.InProgress -> TaskStatus.InProgress
                    is TransferStatus.Completed -> TaskStatus.Completed
                    is TransferStatus.Failed -> TaskStatus.Failed
                }

                // distinctUntilChanged compares whole pairs, so repeated statuses for the same
                // task collapse. The filter then passes only terminal states. For example, (a,
                // InProgress), (a, InProgress), (a, Completed) leaves just (a, Completed).
                task to taskStatus
            }
            .distinctUntilChanged()
            .filter { (_, status) -> status != TaskStatus.InProgress }

    /**
     * After the DAO update succeeds, the same pair is emitted downstream. A new pair arriving
     * before that disposes the pending update.
     */
    private fun getUpdateStatusTask(source: Observable<Pair<String, TaskStatus>>) =
        source
            .switchMapSingle { (task, status) ->
                adminTaskDaoProvider
                    .updateTaskStatusById(task, status)
                    .map { task to status }
            }

    // Error Handling
    internal fun handleUploadUrlError(task: String) {
        // This subscription uses empty handlers and is not tied to the pipeline, so its result and
        // any error are discarded.
        adminTaskDaoProvider
            .updateTaskStatusById(task, TaskStatus.Failed)
            .subscribe({ }, { })
        log.e("⬆ Error getting log upload url")
    }
}
