package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route

import io.reactivex.rxjava3.core.Observable

/**
 * Each request to open the settings either opens them at once, when they are not locked, or asks
 * for the password. The password form checks the stored settings password, so the lock password
 * in force (set by the server or by a password change) is stored there first.
 */
class ValidateConfigurationPasswordUseCase(
    private val navigationReduxProvider: NavigationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val settingsReduxProvider: SettingsReduxProvider
) : UseCase<Pair<Boolean, String>>() {

    override val pipeline: Observable<Pair<Boolean, String>> get() {
        return settingsReduxProvider.watchIfStateIsRequested
            .let(::getLockConfigurationState)
            .let(::getInformAppState)
    }

    private fun getLockConfigurationState(lockConfigurationState: Observable<*>): Observable<Pair<Boolean, String>> {
        return lockConfigurationState
            .switchMap {
                settingsDaoProvider.watchLockConfigurationState
                    .take(1)
            }
    }

    private fun getInformAppState(informAppState: Observable<Pair<Boolean, String>>): Observable<Pair<Boolean, String>> {
        return informAppState
            .doOnNext { (isLocked, lockPassword) ->
                if (isLocked) {
                    privatePreferencesProvider.storeUserSettingsPassword(lockPassword)
                    settingsReduxProvider.requestPassword()
                } else {
                    navigationReduxProvider.navigateKeepingCurrentRoute(Route.Settings)
                }
            }
    }
}
