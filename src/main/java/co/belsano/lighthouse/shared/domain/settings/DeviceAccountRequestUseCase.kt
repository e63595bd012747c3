package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

/**
 * Each time the settings screen opens while authenticated, the device's account is requested and
 * its name stored, where the settings screen reads it.
 */
class DeviceAccountRequestUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val navigationReduxProvider: NavigationReduxProvider,
    private val apiProvider: ApiProvider,
    private val firebaseProvider: FirebaseProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider
) : UseCase<String>(), ErrorHandler {

    override val pipeline: Observable<String> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .let(::getWatchIsSettingsActivity)
            .let(::getRequestDeviceAccount)
            .let(::getSaveAccountName)
    }

    private fun getWatchIsSettingsActivity(watchIsSettingsActivity: Observable<Unit>): Observable<Unit> {
        return watchIsSettingsActivity
            .switchMap {
                navigationReduxProvider.getWatchIsSettingsActivity()
                    .takeWhile { authenticationReduxProvider.isAuthenticated }
                    .filterTrue()
            }
    }

    private fun getRequestDeviceAccount(requestDeviceAccount: Observable<Unit>): Observable<String> {
        return requestDeviceAccount
            .switchMapSingle {
                apiProvider.deviceAccount()
                    .ignoreError { firebaseProvider.log(Message.DeviceAccountRequestError) }
            }
            .filterOptionalNotNull { it.name }
    }

    private fun getSaveAccountName(saveAccountName: Observable<String>): Observable<String> {
        return saveAccountName
            .doOnNext { privatePreferencesProvider.saveAccountName(it) }
    }
}
