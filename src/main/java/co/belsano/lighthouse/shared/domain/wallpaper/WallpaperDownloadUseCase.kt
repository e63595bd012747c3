/*
 * Keeps wallpaper media files on the device in step with the settings list while the user is
 * authenticated. The pipeline chains private Observable extension stages: each authentication
 * emission restarts a watch of the stored wallpaper media list, and entries whose file already
 * exists are recorded in settings and dropped. The rest are matched to download URLs from the
 * multimedia API and downloaded one at a time. Every transfer status is emitted as orientation,
 * target path and status; a completed download records its path in settings and a failed one
 * deletes the file at that path.
 */
package co.belsano.lighthouse.shared.domain.wallpaper

import co.belsano.lighthouse.model.dto.Orientation
import co.belsano.lighthouse.model.dto.WallpaperMedia
import co.belsano.lighthouse.model.network.MultimediaRequest
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.shared.transfers.TransferRepository
import co.belsano.lighthouse.shared.transfers.TransferStatus
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.util.extractFileName
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.filterOptionalNotNull

import io.reactivex.rxjava3.core.Observable

class WallpaperDownloadUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val apiProvider: ApiProvider,
    private val storageRepository: StorageRepository,
    private val transferRepository: TransferRepository,
    private val settingsReduxProvider: SettingsReduxProvider,
    private val fileRepository: FileRepository,
    private val fileBuilder: (String) -> FileWrapper = ::DefaultFile
) : UseCase<Triple<Orientation, String, TransferStatus>>(), ErrorHandler {

    /**
     * A getter, so each read builds a fresh chain from the authentication stream.
     */
    override val pipeline: Observable<Triple<Orientation, String, TransferStatus>>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .watchWallpaperMediaList()
            .watchMissingWallpaper()
            .getDownloadUrl()
            .downloadWallpapers()
            .informAppState()

    private fun Observable<Unit>.watchWallpaperMediaList(): Observable<List<WallpaperMedia>> {
        // switchMap discards the previous list watch whenever authentication emits again, so only
        // one list subscription is live.
        return switchMap {
            // takeWhile checks both flags on every list emission and completes the inner stream as
            // soon as either is false; it stays complete until authentication emits again.
            settingsDaoProvider.watchWallpaperMediaList
                .takeWhile { authenticationReduxProvider.isAuthenticated && settingsDaoProvider.shouldChangeWallpaper }
        }
    }

    private fun Observable<List<WallpaperMedia>>.watchMissingWallpaper(): Observable<List<WallpaperMedia>> {
        return this
            .filterOptionalNotNull { wallpaperMediaList ->
                val path = storageRepository.getWallpaperMediaPath() ?: return@filterOptionalNotNull null

                return@filterOptionalNotNull wallpaperMediaList
                    .filter { wallpaperMedia ->
                        val wallpaperTargetPath = "$path/${wallpaperMedia.fullName}"
                        // Example: a Portrait entry named "a.jpg" under path "/w" checks
                        // "/w/a.jpg". If that file exists, its path is written to settings and the
                        // entry is removed from the download list.
                        return@filter if (fileBuilder(wallpaperTargetPath).exists) {
                            log.d("⬇️ Wallpaper already downloaded in: $wallpaperTargetPath")
                            updateWallpaperPath(wallpaperMedia.orientation, wallpaperTargetPath)
                            false
                        } else {
                            true
                        }
                    }
                    .toList()
            }
            .filterNotEmpty()
    }

    private fun Observable<List<WallpaperMedia>>.getDownloadUrl(): Observable<List<Pair<WallpaperMedia, String>>> {
        return this.switchMapSingle { wallpaperMediaList ->
            val multimediaRequestLightList = wallpaperMediaList
                .mapNotNull {
                    // Entries whose file name cannot be extracted are left out of the request and
                    // never downloaded.
                    it.fullName.extractFileName()?.let { fileName ->
                        MultimediaRequest(fileName)
                    }
                }
            // switchMapSingle drops a pending request when a newer list arrives, so URLs always
            // belong to the latest list.
            apiProvider.multimedia(multimediaRequestLightList)
                .retryOnHttpException()
                .ignoreError()
                .map { multimediaResponseList ->
                    multimediaResponseList.mapNotNull { multimediaResponse ->
                        val wallpaperMedia = wallpaperMediaList.find {
                            // Responses are paired back to media by extracted file name, and the
                            // first match wins. A response with no matching entry is dropped.
                            it.fullName.extractFileName() == multimediaResponse.fullName.extractFileName()
                        } ?: return@mapNotNull null
                        Pair(wallpaperMedia, multimediaResponse.url)
                    }
                }
        }
    }

    private fun Observable<List<Pair<WallpaperMedia, String>>>.downloadWallpapers(): Observable<Triple<Orientation, String, TransferStatus>> {
        return this
            .flatMapIterable { it }
            // Downloads run one at a time
            .flatMap({ (wallpaperMedia, url) ->
                val path = storageRepository.getWallpaperMediaPath() ?: return@flatMap Observable.empty()
                // The storage path is read again for each item, so a path that becomes unavailable
                // skips only that item.
                val wallpaperTargetPath = "$path/${wallpaperMedia.fullName}"
                log.d("⬇️ Starting download ${wallpaperMedia.orientation} media wallpaper: ")
                log.d("⬇️    - Target: $wallpaperTargetPath")
                // Every status from the transfer is tagged with the same target path that
                // informAppState later uses to record or delete the file.
                transferRepository
                    .download(url, path, wallpaperMedia.fullName)
                    .toObservable()
                    .map { Triple(wallpaperMedia.orientation, wallpaperTargetPath, it) }
                    .doOnNext { log.d("⬇️ Status Update for ${it.first}: ${it.second}") }
            }, false, 1)
    }

    private fun Observable<Triple<Orientation, String, TransferStatus>>.informAppState(): Observable<Triple<Orientation, String, TransferStatus>> {
        // Only Completed and Failed statuses trigger side effects; every status, including these
        // two, still passes downstream unchanged.
        return doOnNext { (orientation, path, status) ->
            when (status) {
                is TransferStatus.Completed -> updateWallpaperPath(orientation, path)
                is TransferStatus.Failed -> fileRepository.delete(fileBuilder(path))
                else -> Unit
            }
        }
    }

    /**
     * Orientations other than Landscape and Portrait leave the settings untouched.
     */
    private fun updateWallpaperPath(orientation: Orientation, path: String) {
        when (orientation) {
            Orientation.Landscape -> settingsReduxProvider.updateLandscapeWallpaperPath(path)
            Orientation.Portrait -> settingsReduxProvider.updatePortraitWallpaperPath(path)
            else -> Unit
        }
    }
}
