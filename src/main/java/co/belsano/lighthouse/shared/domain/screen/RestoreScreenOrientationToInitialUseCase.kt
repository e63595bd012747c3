package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider

import io.reactivex.rxjava3.core.Observable

/**
 * Puts the screen back in its initial orientation each time hardware rotation is switched off.
 */
class RestoreScreenOrientationToInitialUseCase(
    private val settingsDaoProvider: SettingsDaoProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val screenReduxProvider: ScreenReduxProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() = settingsDaoProvider
        .watchHardwareRotationSetting
        .getInformAppState()

    private fun Observable<Unit>.getInformAppState(): Observable<Unit> = map {
        screenReduxProvider.restoreScreenOrientationToInitial(
            privatePreferencesProvider.getInitialScreenOrientation()
        )
    }
}
