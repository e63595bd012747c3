package co.belsano.lighthouse.shared.device

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import co.belsano.lighthouse.model.dto.DeviceStorage
import co.belsano.lighthouse.shared.environment.Constants
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The storages are the volumes the app has a files folder on: the primary one first (index 0),
 * then any removable ones. Media and wallpapers live in the app's folder on the primary volume;
 * the documents folder is the public one, so what is kept there outlives a reinstall.
 */
open class DefaultStorageRepository(
    private val context: Context
) : StorageRepository {

    private val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

    override fun getExternalStorage(): List<DeviceStorage> = getStorages().drop(1)

    /**
     * Media are kept on the primary volume (see getMediaPath).
     */
    override fun getCurrentStorageLocation(): DeviceStorage = getPrimaryStorage()

    override fun getPrimaryStorage(): DeviceStorage = getStorages().first()

    override fun getDocumentsPath(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).createdPath()

    override fun getMediaPath(): String = sharedFolder(Constants.Media.MEDIA_PATH)

    override fun getWallpaperMediaPath(): String = sharedFolder(Constants.Media.WALLPAPER_PATH)

    /**
     * Binary units: 1536 MiB prints as "2 GB", 512 MiB as "512 MB".
     */
    override fun formatStorageSize(availableBytes: Long): String {
        val megabytes = availableBytes / BYTES_PER_KILOBYTE / BYTES_PER_KILOBYTE
        return if (megabytes < BYTES_PER_KILOBYTE) {
            String.format(Locale.US, Constants.InfoDevice.FORMAT_STATUS_STORAGE_MB, megabytes)
        } else {
            String.format(Locale.US, Constants.InfoDevice.FORMAT_STATUS_STORAGE_GB, megabytes / BYTES_PER_KILOBYTE)
        }
    }

    override fun getGetAvailableStorage(): Long = getCurrentStorageLocation().availableBytesCapacity

    override fun getGetTotalStorage(): Long = getCurrentStorageLocation().totalBytesCapacity

    /**
     * A fraction from 0 to 1; 0 when the size can't be read.
     */
    override fun getGetPercentageAvailableStorage(): Double {
        val storage = getCurrentStorageLocation()
        return if (storage.totalBytesCapacity > 0) {
            storage.availableBytesCapacity.toDouble() / storage.totalBytesCapacity
        } else {
            0.0
        }
    }

    /**
     * True while less than STORAGE_CAPACITY_THRESHOLD percent of the current storage is free,
     * checked every STORAGE_MONITORING_PERIOD seconds.
     */
    override fun monitorStorageUsage(): Observable<Boolean> =
        Observable.interval(0, Constants.Notifications.STORAGE_MONITORING_PERIOD, TimeUnit.SECONDS)
            .map { getGetPercentageAvailableStorage() * 100 < Constants.Notifications.STORAGE_CAPACITY_THRESHOLD }

    /**
     * Empties the public folders users fill (downloads, pictures, camera, movies, music) on the
     * primary volume; the documents folder, which holds the app's config file, is kept.
     */
    override fun cleanUserFolders() {
        USER_FOLDERS
            .map { Environment.getExternalStoragePublicDirectory(it) }
            .forEach { folder -> folder.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /**
     * A removable volume's id is its file system id (e.g. 1A2B-3C4D) made a UUID; the primary
     * volume has none and takes the device storage's UUID_DEFAULT, which exists from API 26
     * (DefaultStorageRepositoryLegacy below that).
     */
    protected open fun uuidOf(directory: File): UUID =
        storageManager.getStorageVolume(directory)?.uuid?.let { UUID.nameUUIDFromBytes(it.toByteArray()) }
            ?: StorageManager.UUID_DEFAULT

    private fun getStorages(): List<DeviceStorage> =
        context.getExternalFilesDirs(null).withIndex()
            .filter { (_, directory) -> directory != null }
            .map { (index, directory) ->
                val statFs = StatFs(directory.path)
                DeviceStorage(
                    index = index,
                    uuid = uuidOf(directory),
                    path = directory.absolutePath,
                    availableBytesCapacity = statFs.availableBytes,
                    totalBytesCapacity = statFs.totalBytes
                )
            }

    private fun sharedFolder(name: String): String =
        File(context.getExternalFilesDir(Constants.Media.SHARED), name).createdPath()

    private fun File.createdPath(): String {
        mkdirs()
        return absolutePath
    }

    private companion object {
        const val BYTES_PER_KILOBYTE = 1024.0

        val USER_FOLDERS = listOf(
            Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_DCIM,
            Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_MUSIC
        )
    }
}
