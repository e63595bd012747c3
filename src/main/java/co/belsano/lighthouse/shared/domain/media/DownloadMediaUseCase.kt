/*
 * Turns authentication and database updates into a chain of media downloads, checksum checks and
 * status writes, exposed as one TransferStatus stream. The pipeline nests five stages: watching
 * ready media while signed in, downloading one item at a time, checking the MD5 of finished files,
 * recording progress, then recording the final status. Each stage wraps the previous stage's
 * Observable, so data moves from authentication emissions to DownloadProgress updates to pairs of
 * media id and status.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.transfers.TransferRepository
import co.belsano.lighthouse.shared.transfers.TransferStatus
import co.belsano.lighthouse.shared.transfers.toDownloadStatus
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.io.IOException

/**
 * fileBuilder turns a path into a FileWrapper and defaults to the DefaultFile constructor, so
 * another builder can be passed in its place.
 */
class DownloadMediaUseCase constructor(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val mediaDaoProvider: MediaDaoProvider,
    private val transferRepository: TransferRepository,
    private val storageRepository: StorageRepository,
    private val fileRepository: FileRepository,
    private val fileBuilder: (String) -> FileWrapper = ::DefaultFile
) : UseCase<TransferStatus>() {

    /**
     * Stored as the progress value when a download completes, in place of a transfer rate.
     */
    private companion object {
        @Deprecated("Progress should be relative not absolute.")
        const val COMPLETED_PROGRESS = 1.0
    }

    /**
     * Each read builds a new chain; stages apply innermost first, from watching media out to the
     * final status write.
     */
    override val pipeline: Observable<TransferStatus>
        get() = getUpdateCompletedMedia(
            getUpdateMedia(
                getCheckMd5(
                    getDownloadMedia(
                        getWatchCurrentDownloadingMedia(authenticationReduxProvider.watchIsAuthenticated)
                    )
                )
            )
        )

    private fun getWatchCurrentDownloadingMedia(source: Observable<Unit>): Observable<MediaEntity> = source
        .switchMap {
            // Every authentication emission restarts this subscription and drops the previous one.
            mediaDaoProvider.watchUrlReadyMedia
                .filter {
                    // Skips ready media while the database reports a download in progress.
                    !mediaDaoProvider.isMediaDownloading()
                }.takeWhile {
                    // Completes the inner stream at the first item seen after sign-out; a later
                    // authentication emission starts watching again.
                    authenticationReduxProvider.isAuthenticated
                }
        }

    /**
     * switchMap drops the running download when a new ready item arrives, so only the newest item
     * transfers.
     */
    private fun getDownloadMedia(source: Observable<MediaEntity>): Observable<DownloadProgress> = source
        .switchMap { mediaItem ->
            val mediaParentPath = storageRepository.getMediaPath() ?: run {
                // Without a media folder, an MD5 or a download URL, the item is skipped with an
                // empty stream and nothing is written for it.
                return@switchMap Observable.empty<DownloadProgress>()
            }

            val mediaMd5 = mediaItem.md5 ?: run {
                return@switchMap Observable.empty<DownloadProgress>()
            }

            // Example: parent "/data/media" and id "42" give "/data/media/42", the folder and name
            // passed to download below and later read for the MD5 check.
            val mediaPath = "$mediaParentPath/${mediaItem.multimediaId}"

            log.d("⬇️ Starting download: ${mediaItem.multimediaId}")

            val mediaItemUrl = mediaItem.downloadUrl ?: return@switchMap Observable.empty<DownloadProgress>()
            log.d("⬇️ Starting url: $mediaItemUrl")
            // Retries only IOException failures, while the count handed to the predicate is below
            // 3; other errors pass downstream.
            transferRepository
                .download(mediaItemUrl, mediaParentPath, mediaItem.multimediaId)
                .retry { retryCount, throwable -> retryCount < 3 && throwable is IOException }
                .toObservable()
                .map { status ->
                    DownloadProgress(mediaItem.multimediaId, mediaPath, mediaMd5, true, status)
                }
                .doOnNext { update ->
                    log.d("⬇️ Status Update for ${update.mediaId}: ${update.downloadStatus}")
                }
        }

    private fun getCheckMd5(source: Observable<DownloadProgress>): Observable<DownloadProgress> = source
        .map { downloadProgress ->
            when(val status = downloadProgress.downloadStatus) {
                is TransferStatus.Completed -> {
                    // Always true for updates built in getDownloadMedia, so every completed
                    // download is checked.
                    if(downloadProgress.isChecksumValidationRequired) {
                        val file = fileBuilder(downloadProgress.mediaPath)
                        // A false result turns the update into Failed, so the database records a
                        // failure instead of a download.
                        val isSuccessfullyDownloaded = fileRepository.validateAndPruneFile(
                            file,
                            downloadProgress.mediaMd5,
                            downloadProgress.mediaPath
                        )
                        if (!isSuccessfullyDownloaded) {
                            downloadProgress.toFailedStatus()
                        } else downloadProgress
                    } else downloadProgress
                }
                is TransferStatus.Failed,
                is TransferStatus.InProgress -> {
                    downloadProgress
                }
            }
        }

    /**
     * concatMapSingle waits for each database write before starting the next, keeping updates in
     * arrival order; each result is replaced by the media id and the original status.
     */
    private fun getUpdateMedia(source: Observable<DownloadProgress>): Observable<Pair<String, TransferStatus>> = source
        .concatMapSingle { downloadProgress ->
            val status = downloadProgress.downloadStatus
            val mediaId = downloadProgress.mediaId
            // InProgress stores its rate as progress, Completed stores COMPLETED_PROGRESS, and
            // Failed changes only the status.
            when (status) {
                is TransferStatus.InProgress -> mediaDaoProvider.updateProgress(
                    mediaId,
                    status.toDownloadStatus(),
                    status.rate
                )
                is TransferStatus.Completed -> mediaDaoProvider.updateProgress(
                    mediaId,
                    status.toDownloadStatus(),
                    COMPLETED_PROGRESS
                )
                is TransferStatus.Failed -> mediaDaoProvider.updateDownloadStatusByMediaId(
                    mediaId,
                    status.toDownloadStatus()
                )
                else -> mediaDaoProvider.updateDownloadStatusByMediaId(
                    mediaId,
                    status.toDownloadStatus()
                )
            }.map { mediaId to status }
        }

    /**
     * Sets the final status for Completed and Failed. InProgress passes through unchanged. Writes
     * run one at a time in order, so a newer status never cancels a pending final write.
     */
    private fun getUpdateCompletedMedia(source: Observable<Pair<String, TransferStatus>>): Observable<TransferStatus> = source
        .concatMapSingle { (mediaId, downloadStatus) ->
            when (downloadStatus) {
                // This second write replaces the status stored by getUpdateMedia with the grouped
                // final value.
                TransferStatus.Completed -> DownloadStatus.DownloadedInGroup
                TransferStatus.Failed -> DownloadStatus.Failed
                else -> null
            }?.let { status ->
                mediaDaoProvider.updateDownloadStatusByMediaId(mediaId, status)
                    .map { downloadStatus }
            } ?: Single.just(downloadStatus)
        }

    /**
     * Keeps every field except the status, which becomes Failed.
     */
    private fun DownloadProgress.toFailedStatus(): DownloadProgress = DownloadProgress(
        mediaId = mediaId,
        mediaPath = mediaPath,
        mediaMd5 = mediaMd5,
        isChecksumValidationRequired = isChecksumValidationRequired,
        downloadStatus = TransferStatus.Failed
    )
}
