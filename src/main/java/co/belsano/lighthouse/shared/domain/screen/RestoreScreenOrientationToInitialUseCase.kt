package co.belsano.lighthouse.shared.domain.screen

import android.content.pm.ActivityInfo
import android.content.res.Configuration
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

    /**
     * The saved orientation is the configuration's; the screen is handed the requested orientation
     * that matches it.
     */
    private fun Observable<Unit>.getInformAppState(): Observable<Unit> = map {
        screenReduxProvider.restoreScreenOrientationToInitial(
            if (privatePreferencesProvider.getInitialScreenOrientation() == Configuration.ORIENTATION_PORTRAIT)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        )
    }
}
