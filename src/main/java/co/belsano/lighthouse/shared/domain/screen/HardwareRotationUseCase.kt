/*
 * Recomputes the screen orientation each time the hardware rotation setting emits and pushes it
 * into screen state. Each setting value is paired with the stored initial orientation,
 * HardwareRotationRepository turns the pair into an orientation, and changeOrientation applies it.
 */
package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.shared.device.HardwareRotationRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider

import io.reactivex.rxjava3.core.Observable

class HardwareRotationUseCase(
    private val hardwareRotationRepository: HardwareRotationRepository,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val screenReduxProvider: ScreenReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() = settingsDaoProvider
        .observeHardwareRotationChanges
        .getWatchInitialScreenOrientation()
        .getCalculateScreenRotation()
        .getInformAppState()

    // Pairs the stored initial orientation with the configured hardware rotation
    private fun Observable<Int>.getWatchInitialScreenOrientation(): Observable<Pair<Int, Int>> =
        map {
            // The preference is read on every emission rather than once, so the current stored
            // value is used. The initial orientation goes first and the setting second, matching
            // the argument order at the next step.
            privatePreferencesProvider.getInitialScreenOrientation() to it
        }

    private fun Observable<Pair<Int, Int>>.getCalculateScreenRotation(): Observable<Int> = map {
        hardwareRotationRepository.getScreenOrientation(it.first, it.second)
    }

    /**
     * changeOrientation runs inside map, so the stream emits whatever it returns, once per setting
     * change.
     */
    private fun Observable<Int>.getInformAppState(): Observable<Unit> = map {
        screenReduxProvider.changeOrientation(it)
    }
}
