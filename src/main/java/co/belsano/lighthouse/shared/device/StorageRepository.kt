/*
 * Declares storage access: listing external storages, the current and primary storage, documents,
 * media and wallpaper media paths, byte-size formatting, available and total byte counts with a
 * percentage, usage monitoring and user folder cleanup.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.DeviceStorage
import io.reactivex.rxjava3.core.Observable

interface StorageRepository {
    fun getExternalStorage(): List<DeviceStorage>
    fun getCurrentStorageLocation(): DeviceStorage
    fun getPrimaryStorage(): DeviceStorage
    fun getDocumentsPath(): String
    fun getMediaPath(): String
    fun getWallpaperMediaPath(): String
    fun formatStorageSize(availableBytes: Long): String
    fun getGetAvailableStorage(): Long
    fun getGetTotalStorage(): Long
    fun getGetPercentageAvailableStorage(): Double
    fun monitorStorageUsage(): Observable<Boolean>

    /**
     * Cleans the user folders
     */
    fun cleanUserFolders()
}
