/*
 * Deletes the media that a clean-unused-media task identifies, on disk and in the database, then
 * marks that task Completed. While the user is authenticated, each list from the in-progress task
 * watch is paired with the first findUnusedMedia result for that list. Cases with nothing to
 * delete still emit Unit, so the task is completed either way.
 */
package co.belsano.lighthouse.shared.domain.clean

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper

import io.reactivex.rxjava3.core.Observable

import kotlin.Pair

class DeleteUnusedMediaUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val adminTaskDaoProvider: AdminTaskDaoProvider,
  private val mediaDaoProvider: MediaDaoProvider,
  private val storageRepository: StorageRepository,
  private val fileRepository: FileRepository,
  private val fileBuilder: (String) -> FileWrapper = ::DefaultFile,
) : UseCase<Unit>() {

  override val pipeline: Observable<Unit>
    get() =
      authenticationReduxProvider.watchIsAuthenticated
        .let(::getWatchCleanUnusedMediaAdminTask)
        .let(::getFindUnusedMedias)
        .let(::getDeleteUnusedMedia)
        .let(::getUpdateTaskStatus)

  private fun getWatchCleanUnusedMediaAdminTask(
    watchCleanUnusedMediaAdminTask: Observable<Unit>,
  ): Observable<List<String>> =
    watchCleanUnusedMediaAdminTask
      .switchMap {
        // takeWhile completes the watch at the first item seen while isAuthenticated is false. The
        // watch restarts only when watchIsAuthenticated emits again.
        adminTaskDaoProvider.watchInProgressCleanUnusedMedia
          .takeWhile { authenticationReduxProvider.isAuthenticated }
      }

  private fun getFindUnusedMedias(
    findUnusedMedias: Observable<List<String>>,
  ): Observable<Pair<List<String>, List<String>>> =
    findUnusedMedias
      .switchMap { contentMedias ->
        contentMedias.let {
          // take(1) keeps only the first result per list, so later database changes cannot trigger
          // a second deletion for the same list.
          mediaDaoProvider
            .findUnusedMedia(it)
            .map {
              contentMedias to it
            }
            .take(1)
        }
      }

  private fun getDeleteUnusedMedia(
    deleteUnusedMedia: Observable<Pair<List<String>, List<String>>>,
  ): Observable<Unit> =
    deleteUnusedMedia
      .switchMap { (contentMedias, unusedMedia) ->
        if (contentMedias.isEmpty()) {
          // An empty task list returns here before the unused list is even checked.
          return@switchMap Observable.just(Unit)
        }

        if (unusedMedia.isEmpty()) {
          return@switchMap Observable.just(Unit)
        }

        val mediaPath = storageRepository.getMediaPath()

        if (mediaPath == null) {
          return@switchMap Observable.just(Unit)
        }

        unusedMedia.forEach {
          // For a media path "/data/media" and the name "a.mp3", the file built is
          // "/data/media/a.mp3".
          val file = fileBuilder("$mediaPath/${it}")
          fileRepository.delete(file)
        }

        // Rows are deleted only after every file delete call has returned. This result is the Unit
        // that reaches the status update.
        mediaDaoProvider
          .deleteMedias(unusedMedia)
          .toObservable()
      }

  private fun getUpdateTaskStatus(updateTaskStatus: Observable<Unit>): Observable<Unit> =
    updateTaskStatus
      .switchMapSingle {
        // Only a CleanUnusedMedia task that is currently InProgress is moved to Completed.
        adminTaskDaoProvider.updateTaskStatus(
          currentStatus = AdminTaskEntity.TaskStatus.InProgress,
          newStatus = AdminTaskEntity.TaskStatus.Completed,
          operation = AdminTaskEntity.Operation.CleanUnusedMedia,
        )
      }
}
