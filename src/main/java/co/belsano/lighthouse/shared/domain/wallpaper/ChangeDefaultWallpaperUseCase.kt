/*
 * Sets the default wallpaper for the device's current orientation when the settings watch reports
 * it. Each authentication emission restarts a watch on a pair of flags from the settings DAO: the
 * first gates portrait, the second landscape. A pair passes only if the flag for the current
 * hardware orientation is true. The wallpaper is then set from that orientation's resource at the
 * screen size, and the orientation is emitted downstream.
 */
package co.belsano.lighthouse.shared.domain.wallpaper

import co.belsano.lighthouse.model.dto.Orientation
import co.belsano.lighthouse.shared.device.HardwareOrientationRepository
import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.device.WallpaperRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.toResource
import co.belsano.lighthouse.util.filterOptionalNotNull

import io.reactivex.rxjava3.core.Observable

class ChangeDefaultWallpaperUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val hardwareOrientationRepository: HardwareOrientationRepository,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val wallpaperRepository: WallpaperRepository,
    private val screenRepository: ScreenRepository
) : UseCase<Orientation>() {

    override val pipeline: Observable<Orientation> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .getWatchIfWallpaperNotExist()
            .getGetCurrentDeviceOrientation()
            .getSetWallpaper()

    private fun Observable<Unit>.getWatchIfWallpaperNotExist(): Observable<Pair<Boolean, Boolean>> =
        switchMap {
            // distinctUntilChanged skips identical consecutive pairs. takeWhile ends this inner
            // watch at the first pair seen while signed out or while shouldChangeWallpaper is
            // false, and only the next authentication emission starts it again.
            settingsDaoProvider.watchIfWallpaperDoesNotExist.distinctUntilChanged().takeWhile {
                authenticationReduxProvider.isAuthenticated && settingsDaoProvider.shouldChangeWallpaper
            }
        }

    private fun Observable<Pair<Boolean, Boolean>>.getGetCurrentDeviceOrientation(): Observable<Orientation> =
        filterOptionalNotNull { (firstValue, secondValue) ->
            when (val currentDeviceOrientation = hardwareOrientationRepository.getCurrentDeviceOrientation()) {
                // Example: pair (true, false) yields Portrait here, but in landscape it yields
                // null and is dropped.
                Orientation.Portrait -> {
                    if (firstValue) {
                        return@filterOptionalNotNull currentDeviceOrientation
                    }
                    return@filterOptionalNotNull null
                }
                Orientation.Landscape -> {
                    if (secondValue) {
                        return@filterOptionalNotNull currentDeviceOrientation
                    }
                    return@filterOptionalNotNull null
                }
                else -> {
                    // Any other orientation value is dropped.
                    return@filterOptionalNotNull null
                }
            }
        }

    /**
     * The wallpaper is set as a side effect, with the screen size read at each emission, and the
     * orientation passes on unchanged.
     */
    private fun Observable<Orientation>.getSetWallpaper(): Observable<Orientation> =
        doOnNext { orientation ->
            wallpaperRepository.setFromResource(
                orientation.toResource(),
                screenRepository.size
            )
        }
}
