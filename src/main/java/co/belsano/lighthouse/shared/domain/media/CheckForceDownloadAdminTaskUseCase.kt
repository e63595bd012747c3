/*
 * Re-queues the media of an item named by a pending force-download admin task, then closes that
 * task. Starting from the authentication stream, pipeline watches pending tasks while signed in,
 * resolves each emitted id to an item, gathers its image and video media ids, sets them to Queued,
 * and only then moves ForceDownload tasks from Pending to Completed, so a task is closed after its
 * media were updated.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

class CheckForceDownloadAdminTaskUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val itemsViewsDaoProvider: ItemViewsDaoProvider,
    private val mediaDaoProvider: MediaDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .getWatchPendingForceDownloadAdminTask()
            .getGetItemEntity()
            .getGetMediaIds()
            .getUpdateBlockedByRestriction()
            .getUpdateTaskStatus()
    }

    private fun Observable<Unit>.getWatchPendingForceDownloadAdminTask(): Observable<Int> {
        // Each authentication emission replaces the previous task watch; takeWhile checks the flag
        // only when a task value arrives, so after sign-out the next value completes the watch
        // instead of passing through.
        return switchMap {
            adminTaskDaoProvider.watchForceDownloadTaskPending
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated
                }
        }
    }

    /**
     * The emitted task value is used as the item id for the lookup.
     */
    private fun Observable<Int>.getGetItemEntity(): Observable<ItemViewsEntity> {
        return filterOptionalNotNull { itemId ->
            itemsViewsDaoProvider.getItemById(itemId)
        }
    }

    // Collects the non-empty media ids of the item's images and videos
    private fun Observable<ItemViewsEntity>.getGetMediaIds(): Observable<List<String>> {
        // Example: images with ids "a", null and "" plus a null videos list give ["a"];
        // listOfNotNull drops the missing list before flatten.
        return filterOptionalNotNull { itemViewEntity ->
            listOfNotNull(
                itemViewEntity.images?.map { it.mediaEntity?.mediaId },
                itemViewEntity.videos?.map { it.mediaEntity?.mediaId }
            )
                .flatten()
                .filterNotNull()
                .filter(String::isNotEmpty)
        }
    }

    private fun Observable<List<String>>.getUpdateBlockedByRestriction(): Observable<Int> {
        // concatMapSingle lets each update finish before a newer id list is handled. All listed
        // media are set to Queued.
        return concatMapSingle { mediaIds ->
            mediaDaoProvider.updateDownloadStatusByMediaIds(
                mediaIds,
                MediaEntity.DownloadStatus.Queued
            )
        }
    }

    private fun Observable<Int>.getUpdateTaskStatus(): Observable<Unit> {
        // The emitted count is ignored, and a newer count cancels a task update that is still in
        // flight.
        return switchMapSingle {
            adminTaskDaoProvider.updateTaskStatus(
                AdminTaskEntity.TaskStatus.Pending,
                AdminTaskEntity.TaskStatus.Completed,
                AdminTaskEntity.Operation.ForceDownload
            )
        }
    }
}
