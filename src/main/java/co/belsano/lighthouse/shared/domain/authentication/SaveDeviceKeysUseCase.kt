/*
 * Each device and password key pair from the authentication store is written to private
 * preferences, and the store is then told the keys were saved. Both steps are doOnNext side
 * effects, so each pair passes through unchanged. For each pair, the write always comes before its
 * dispatch.
 */
package co.belsano.lighthouse.shared.domain.authentication

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import io.reactivex.rxjava3.core.Observable

class SaveDeviceKeysUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
) : UseCase<Pair<String, String>>() {

    /**
     * The getter builds a new chain each time it is read. The save step must stay before the
     * dispatch step so that each dispatch follows the write of the same pair.
     */
    override val pipeline: Observable<Pair<String, String>> get() {

        val watchDeviceAndPasswordKeys = authenticationReduxProvider.watchDeviceAndPasswordKeys

        return watchDeviceAndPasswordKeys
            .getSaveDeviceAndPasswordKeys()
            .getDispatchDeviceAndPasswordKeysWereSaved()
    }

    /**
     *
     * Flow:
     *
     * 1) Accept new arrangement of device and password keys
     * 2) Save them inside preferences
     * 3) Dispatch that the keys were saved
     *
     */

    private fun Observable<Pair<String, String>>.getSaveDeviceAndPasswordKeys(): Observable<Pair<String, String>> {
        return doOnNext { (deviceKey, passwordKey) ->
            privatePreferencesProvider.saveDeviceAndPasswordKeys(deviceKey, passwordKey)
        }
    }

    private fun Observable<Pair<String, String>>.getDispatchDeviceAndPasswordKeysWereSaved(): Observable<Pair<String, String>> {
        // If the preferences write throws, doOnNext turns it into an error, the stream ends, and
        // this dispatch does not run for that pair.
        return doOnNext {
            authenticationReduxProvider.dispatchDeviceAndPasswordKeysWereSaved()
        }
    }
}
