/*
 * Downloads files through the system DownloadManager and reports progress as a Flowable of
 * TransferStatus. download skips or clears an existing destination file, enqueues a request,
 * records its id by filename, then returns a flow that polls the download's row on the main looper
 * until it succeeds, fails or disappears. cancelDownload looks up that id and removes the
 * download, which makes the next poll find no row and complete the flow. The filename-to-id map is
 * the state shared between both entry points and is cleared on success, failure or cancel.
 */
package co.belsano.lighthouse.shared.transfers

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.MimeTypeMap
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import java.io.File

class DefaultFileDownloadRepository(val context: Context) :
    FileDownloadRepository {
    /**
     * Construction throws if the service is unavailable, so no instance exists without a
     * DownloadManager.
     */
    private val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            ?: throw IllegalStateException("DownloadManager not available")

    /**
     * Keyed by filename only: starting a second download with the same filename overwrites the
     * earlier id, so cancelDownload can reach only the latest one.
     */
    private val downloadIdsMap = mutableMapOf<String, Long>()

    companion object {
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        private const val APK_EXTENSION = "apk"
    }

    override fun download(url: String, downloadPath: String, filename: String): Flowable<TransferStatus> {
        val file = File(downloadPath, filename)
        // The extension comes from the URL, not from filename, and it alone decides the APK
        // handling below.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)!!

        // An existing non-APK file at the destination makes this return Completed without enqueuing;
        // an existing APK is deleted and downloaded again.
        if (fileExistsAndShouldBeSkipped(file, fileExtension)) {
            return Flowable.just(TransferStatus.Completed)
        }

        val downloadId = enqueueDownload(url, downloadPath, filename, fileExtension)

        downloadIdsMap[filename] = downloadId
        return monitorDownloadProgress(downloadId, filename)
    }

    override fun cancelDownload(filename: String) {
        val downloadId = downloadIdsMap[filename]

        if (downloadId != null) {
            // Cancelar el download en el DownloadManager
            downloadManager.remove(downloadId)

            // Liberar recursos (mismos que en status failed o completed)
            releaseResources(null, filename)

            Log.d("⬇️", "Download canceled and resources released for file: $filename")
        } else {
            Log.d("⬇️", "No active download found for file: $filename")
        }
    }


    /**
     * Traces: a missing file short-circuits to false; an existing "pdf" returns true and is
     * skipped; an existing "apk" is deleted and then returns false, so it is fetched again. The
     * comparison is case-sensitive, so "APK" counts as non-APK.
     */
    private fun fileExistsAndShouldBeSkipped(file: File, fileExtension: String): Boolean =
        file.exists().also { exists ->
            if (exists && fileExtension.equals(APK_EXTENSION)) {
                file.delete()
            }
        } && !fileExtension.equals(APK_EXTENSION)

    private fun enqueueDownload(url: String, downloadPath: String, filename: String, fileExtension: String): Long {
        val request = createDownloadRequest(url, downloadPath, filename, fileExtension)

        return downloadManager.enqueue(request)
    }

    private fun createDownloadRequest(
        url: String,
        downloadPath: String,
        filename: String,
        fileExtension: String
    ): DownloadManager.Request {
        // Only APK requests get a completion notification and the package MIME type; others keep
        // DownloadManager's defaults.
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            if (fileExtension.equals(APK_EXTENSION)) {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setMimeType(APK_MIME_TYPE)
            }
        }
        return request.setDestinationUri(Uri.fromFile(File(downloadPath, filename)))
    }

    /**
     * Nothing is polled until subscription; checks always run on the main thread whatever thread
     * subscribes, and LATEST keeps only the newest status for a slow consumer.
     */
    private fun monitorDownloadProgress(downloadId: Long, filename: String): Flowable<TransferStatus> =
        Flowable.create({ emitter ->
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post(createStatusChecker(downloadId, filename, emitter, mainHandler))
        }, BackpressureStrategy.LATEST)

    private fun createStatusChecker(
        downloadId: Long,
        filename: String,
        emitter: FlowableEmitter<TransferStatus>,
        handler: Handler
    ): Runnable =
        Runnable {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor: Cursor? = downloadManager.query(query)

            when {
                // If the row is gone, as after cancelDownload removes it, the flow completes
                // and polling stops.
                cursor?.moveToFirst() == true -> {
                    // handleDownloadStatus takes over the cursor and closes it.
                    handleDownloadStatus(cursor, emitter, handler, filename, downloadId)
                }

                else -> {
                    cursor?.close()
                    emitter.onComplete()
                }
            }
        }

    private fun handleDownloadStatus(
        cursor: Cursor, emitter: FlowableEmitter<TransferStatus>,
        handler: Handler, filename: String, downloadId: Long
    ) {
        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
        val bytesDownloaded = cursor
            .getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

        val totalBytes = cursor
            .getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

        // A fraction from 0 to 1, e.g. 25_000_000 of 100_000_000 bytes gives 0.25; an unknown
        // total of 0 or below gives 0.0.
        val progress = calculateProgress(bytesDownloaded, totalBytes)

        // Any status not listed emits nothing but still schedules the next check.
        when (status) {
            DownloadManager.STATUS_PENDING,
            DownloadManager.STATUS_RUNNING,
            DownloadManager.STATUS_PAUSED -> emitter.onNext(TransferStatus.InProgress(progress))

            DownloadManager.STATUS_SUCCESSFUL -> {
                releaseResources(cursor, filename)
                emitter.onNext(TransferStatus.Completed)
                // onComplete marks the emitter cancelled, so the check below stops polling.
                emitter.onComplete()
            }

            DownloadManager.STATUS_FAILED -> {
                releaseResources(cursor, filename)
                emitter.onNext(TransferStatus.Failed)
                emitter.onComplete()
            }
        }

        // Each poll opens a new cursor, so this one is no longer needed
        cursor.close()

        // Each round posts a fresh runnable, so polling ends only when the flow has completed or
        // the subscriber has cancelled.
        if (!emitter.isCancelled) {
            handler.postDelayed(
                createStatusChecker(downloadId, filename, emitter, handler),
                getPollingInterval(totalBytes)
            )
        }
    }

    private fun releaseResources(cursor: Cursor?, filename: String) {
        cursor?.close()
        downloadIdsMap.remove(filename)
        Log.d("⬇️", "Resources released for file: $filename")
    }

    private fun calculateProgress(bytesDownloaded: Long, totalBytes: Long): Double = when {
        totalBytes > 0 -> bytesDownloaded.toDouble() / totalBytes
        else -> 0.0
    }

    /**
     * E.g. 500_000_000 bytes polls every 2000 ms, 2_000_000_000 every 5000 ms, and an unknown size
     * every 1000 ms.
     */
    private fun getPollingInterval(totalBytes: Long): Long = when {
        totalBytes > 1_000_000_000 -> 5000L
        totalBytes > 100_000_000 -> 2000L
        else -> 1000L
    }
}
