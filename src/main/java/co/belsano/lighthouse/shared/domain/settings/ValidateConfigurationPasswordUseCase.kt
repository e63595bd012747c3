package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Each request to open the settings either opens them at once, when they are not locked, or asks
 * for the password. The password form checks the stored settings password, so that one is kept in
 * step with the lock password in force, whether the server or a password change set it.
 */
class ValidateConfigurationPasswordUseCase(
    private val navigationReduxProvider: NavigationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val settingsReduxProvider: SettingsReduxProvider
) : UseCase<Pair<Boolean, String>>() {

    override val pipeline: Observable<Pair<Boolean, String>> get() {
        return settingsReduxProvider.watchIfStateIsRequested
            .withLatestFrom(
                getKeepSettingsPasswordInStep(),
                BiFunction { _, lockConfigurationState -> lockConfigurationState }
            )
            .let(::getInformAppState)
    }

    private fun getKeepSettingsPasswordInStep(): Observable<Pair<Boolean, String>> {
        return settingsDaoProvider.watchLockConfigurationState
            .doOnNext { (_, lockPassword) ->
                privatePreferencesProvider.storeUserSettingsPassword(lockPassword)
            }
    }

    private fun getInformAppState(informAppState: Observable<Pair<Boolean, String>>): Observable<Pair<Boolean, String>> {
        return informAppState
            .doOnNext { (isLocked, _) ->
                if (isLocked) {
                    settingsReduxProvider.requestPassword()
                } else {
                    navigationReduxProvider.navigateKeepingCurrentRoute(Route.Settings)
                }
            }
    }
}
