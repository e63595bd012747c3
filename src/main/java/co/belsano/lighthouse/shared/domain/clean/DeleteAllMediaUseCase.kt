/*
 * Wipes all downloaded media whenever the watched clean-all-media task check emits, then brings
 * stored state in line. Each Unit that survives the media path check passes through a fixed chain:
 * files are deleted under the media path, the content playlist store is notified, the
 * CleanAllMedia task is marked Completed, all media rows are deleted, and four version types are
 * set to "0.0".
 */
package co.belsano.lighthouse.shared.domain.clean

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.util.filterOptionalNotNull

import io.reactivex.rxjava3.core.Observable

class DeleteAllMediaUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
  private val fileRepository: FileRepository,
  private val storageRepository: StorageRepository,
  private val adminTaskDaoProvider: AdminTaskDaoProvider,
  private val mediaDaoProvider: MediaDaoProvider,
  private val versionsDaoProvider: VersionsDaoProvider,
  private val fileBuilder: (String) -> FileWrapper = ::DefaultFile,
) : UseCase<Unit>() {

  /**
   * Each stage wraps the one before it, so the order of the let calls is the order in which the
   * steps run.
   */
  override val pipeline: Observable<Unit>
    get() =
      authenticationReduxProvider.watchIsAuthenticated
        .let(::getWatchDeleteAllMediaAdminTask)
        .let(::getDeleteAllMedia)
        .let(::getUpdateAppState)
        .let(::getUpdateTaskStatus)
        .let(::getUpdateAllMediaStatus)
        .let(::getRestoreVersion)

  /**
   * A new emission from watchIsAuthenticated cancels the earlier task check before a new one
   * starts.
   */
  private fun getWatchDeleteAllMediaAdminTask(
    watchDeleteAllMediaAdminTask: Observable<Unit>,
  ): Observable<Unit> =
    watchDeleteAllMediaAdminTask
      .switchMap { adminTaskDaoProvider.isAnyCleanAllMediaTaskInProgress }

  // Emissions are dropped when no media path is available
  private fun getDeleteAllMedia(deleteAllMedia: Observable<Unit>): Observable<Unit> =
    deleteAllMedia.filterOptionalNotNull {
      // A null media path ends this emission here, so none of the later stages run for it,
      // including marking the task Completed.
      val path = storageRepository.getMediaPath() ?: return@filterOptionalNotNull null
      val file = fileBuilder(path)
      fileRepository.deleteFiles(file)
      // Returning Unit rather than null lets the emission continue past the filter.
      Unit
    }

  private fun getUpdateAppState(updateAppState: Observable<Unit>): Observable<Unit> =
    updateAppState
      .doOnNext { contentPlaylistReduxProvider.completeContentSavingAfterAllMediaDeletion() }

  /**
   * Only a CleanAllMedia task whose status is currently InProgress is moved to Completed.
   * switchMapSingle disposes of a pending update if another emission arrives first.
   */
  private fun getUpdateTaskStatus(updateTaskStatus: Observable<Unit>): Observable<Unit> =
    updateTaskStatus
      .switchMapSingle {
        adminTaskDaoProvider.updateTaskStatus(
          currentStatus = AdminTaskEntity.TaskStatus.InProgress,
          newStatus = AdminTaskEntity.TaskStatus.Completed,
          operation = AdminTaskEntity.Operation.CleanAllMedia,
        )
      }

  /**
   * This step runs after the task has already been marked Completed, so the status change is
   * written before the media rows are removed.
   */
  private fun getUpdateAllMediaStatus(updateAllMediaStatus: Observable<Unit>): Observable<Unit> =
    updateAllMediaStatus
      .switchMapSingle { mediaDaoProvider.deleteAll() }

  private fun getRestoreVersion(restoreVersion: Observable<Unit>): Observable<Unit> =
    restoreVersion
      .switchMap {
        // One call writes the same "0.0" value for all four types. switchMap drops an earlier call
        // if a new emission arrives.
        versionsDaoProvider.updateVersion(
          arrayOf(
            VersionsEntity.Type.Audio,
            VersionsEntity.Type.ScheduleAudioContent,
            VersionsEntity.Type.Content,
            VersionsEntity.Type.ScheduleContent,
          ),
          value = "0.0",
        )
      }
}
