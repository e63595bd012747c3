/*
 * Each authentication signal starts a watch on the queued media list. Every list the database
 * emits is checked against the files in the device media folder. Each entry is rewritten as
 * Downloaded with full progress or as RequestingUrl with zero progress, and the list is saved back
 * in one batch. The steps run in a fixed order: watch, then validate, then persist, so the batch
 * always writes statuses that were checked against disk.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

class WatchQueuedMediaUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val mediaDaoProvider: MediaDaoProvider,
    private val storageRepository: StorageRepository,
    private val fileRepository: FileRepository,
    private val fileBuilder: (String) -> FileWrapper = { multimediaPath -> DefaultFile(multimediaPath) },
) : UseCase<List<MediaEntity>>() {
    // Progress values written to every entity: 1.0 when its file checks out and 0.0 when it must
    // be fetched again.
    private companion object {
        const val initialProgress: Double = 0.0
        const val completedProgress: Double = 1.0
    }

    // The getter builds a new chain each time it is read.
    override val pipeline: Observable<List<MediaEntity>>
        get() =
            authenticationReduxProvider.watchIsAuthenticated
                .watchQueuedMedia()
                .validateAndPruneFileTemp()
                .updateProgressInBatch()

    private fun Observable<Unit>.watchQueuedMedia(): Observable<List<MediaEntity>> {
        // switchMap drops the previous database subscription on each new authentication signal.
        // takeWhile ends the inner stream at the first list emitted after authentication is lost,
        // and that list is not passed on.
        return switchMap {
            mediaDaoProvider.findQueuedWithMd5
                .doOnNext { entities -> log.d("⬇️find queued with md5 media list: $entities") }
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }
    }

    private fun Observable<List<MediaEntity>>.validateAndPruneFileTemp(): Observable<List<MediaEntity>> {
        return filterOptionalNotNull { entities ->
            // Without a media path nothing can be validated, so the emission is dropped
            val downloadsDirectory: String = storageRepository.getMediaPath() ?: return@filterOptionalNotNull null
            // map keeps the list's size and order, so each input entity yields exactly one output
            // entity.
            entities.map { entity ->
                val multimediaPath = "$downloadsDirectory/${entity.multimediaId}"
                val file: FileWrapper = fileBuilder(multimediaPath)
                // FileRepository decides what counts as valid and what it removes. Only its
                // Boolean result is used here, to pick the status and the progress.
                val isFileDownloaded: Boolean = fileRepository.validateAndPruneFile(
                    downloadedFile = file,
                    md5 = entity.md5,
                    filePath = multimediaPath,
                )
                // copy keeps every other field of the entity unchanged.
                entity.copy(
                    downloadStatus = if (isFileDownloaded) {
                        MediaEntity.DownloadStatus.Downloaded
                    } else {
                        MediaEntity.DownloadStatus.RequestingUrl
                    },
                    downloadProgress = if (isFileDownloaded) {
                        completedProgress
                    } else {
                        initialProgress
                    },
                )
            }
        }
    }

    private fun Observable<List<MediaEntity>>.updateProgressInBatch(): Observable<List<MediaEntity>> {
        // The batch update is a side effect on the emitting thread, and the same list then passes
        // downstream.
        return doOnNext { entities ->
            mediaDaoProvider.updateProgressBatch(mediaEntities = entities)
        }
    }
}
