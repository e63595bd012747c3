/*
 * Keeps the device wallpaper in step with the stored wallpaper paths while the user is
 * authenticated and wallpaper changing is enabled. Each authentication signal starts a fresh watch
 * of the saved portrait and landscape paths. The path for the current orientation is handed to the
 * wallpaper repository with the screen size.
 */
package co.belsano.lighthouse.shared.domain.wallpaper

import co.belsano.lighthouse.model.dto.Orientation
import co.belsano.lighthouse.shared.device.HardwareOrientationRepository
import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.device.WallpaperRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

class ChangeWallpaperUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val hardwareOrientationRepository: HardwareOrientationRepository,
    private val settingsReduxProvider: SettingsReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val wallpaperRepository: WallpaperRepository,
    private val screenRepository: ScreenRepository
) : UseCase<Unit>() {

    /**
     * Built in a getter, so each access creates a new chain.
     */
    override val pipeline: Observable<Unit> get() {
        return getWatchIfWallpapersExist(authenticationReduxProvider.watchIsAuthenticated)
            .let(this::getSetWallpaper)
    }

    private fun getWatchIfWallpapersExist(switch: Observable<Unit>): Observable<String> = switch
        .switchMap {
            settingsReduxProvider
                .wallpaperPath
                // Picks the path for the current orientation; a blank path counts as missing.
                .filterOptionalNotNull { (portrait, landscape) ->
                    when (hardwareOrientationRepository.getCurrentDeviceOrientation()) {
                        Orientation.Portrait -> portrait
                        Orientation.Landscape -> landscape
                        else -> null
                    }?.takeIf(String::isNotBlank)
                }
                .takeWhile {
                    // Checked before each path; the first false ends this watch and drops that
                    // path, so nothing more is set until the next authentication signal.
                    authenticationReduxProvider.isAuthenticated && settingsDaoProvider.shouldChangeWallpaper
                }
        }

    /**
     * Runs once per accepted path, sized to the screen at that moment.
     */
    private fun getSetWallpaper(source: Observable<String>): Observable<Unit> = source
        .map { wallpaperPath ->
            wallpaperRepository.setFromPath(
                wallpaperPath,
                screenRepository.size
            )
        }
}
