/*
 * Mirrors the stored maintenance-mode flag into the app state: every boolean from the settings
 * database, repeats included, dispatches either the enable or the disable action.
 */
package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider

import io.reactivex.rxjava3.core.Observable

class UpdateMaintenanceModeUseCase(
    private val settingsDaoProvider: SettingsDaoProvider,
    private val settingsReduxProvider: SettingsReduxProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {
        return settingsDaoProvider.watchMaintenanceMode
            .let(::getInformAppState)
    }

    private fun getInformAppState(informAppState: Observable<Boolean>): Observable<Unit> {
        // The map runs the action for its side effect and emits its result, so each database
        // change yields one downstream emission.
        return informAppState
            .map { isMaintenanceModeEnable ->
                if (isMaintenanceModeEnable) {
                    settingsReduxProvider.updateEnableMaintenanceMode()
                } else {
                    settingsReduxProvider.updateDisableMaintenanceMode()
                }
            }
    }
}
