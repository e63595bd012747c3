/*
 * Declares the authentication contract. It offers snapshot reads of state and flags, and RxJava
 * streams for status changes, the auto-registration code, logout, the initial license and
 * settings, key pairs and UUID generation. Its commands check status, report completed steps and
 * update registration data.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.model.network.AutoRegistrationResponse
import co.belsano.lighthouse.model.network.License
import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.shared.redux.states.AuthenticationState
import co.belsano.lighthouse.shared.redux.states.AuthenticationStatus

import io.reactivex.rxjava3.core.Observable

interface AuthenticationReduxProvider {

    val getAuthenticationState: AuthenticationState

    val isAuthenticated: Boolean
    val isAutoRegistrationCodeNotNull: Boolean

    val watchAuthentication: Observable<Boolean>
    val watchAuthenticationStatus: Observable<AuthenticationStatus>
    val watchAuthenticationStatusChangeToAuthenticated: Observable<Boolean>
    val watchAutoRegistrationCode: Observable<String>
    val watchBackupNotFound: Observable<Boolean>
    val watchIfAuthenticationIsUnknown: Observable<Boolean>
    val watchIfLogoutRequested: Observable<Unit>
    /**
     * Both members of this pair and of the settings pair below are nullable, so subscribers must
     * handle either side being absent.
     */
    val watchInitialLicense: Observable<Pair<String?, License?>>
    val watchInitialSettings: Observable<Pair<Int?, Settings?>>
    val watchIsAuthenticated: Observable<Unit>
    val watchRegistrationRequested: Observable<Boolean>
    val watchShouldGenerateNewUuid: Observable<Boolean>
    /**
     * Unlike the initial pairs above, both Strings in this pair are non-null.
     */
    val watchDeviceAndPasswordKeys: Observable<Pair<String, String>>

    fun checkCurrentAuthenticationStatus()
    fun dispatchCompleteAuthentication()
    fun dispatchCompleteLogout()
    fun dispatchDeviceAndPasswordKeysWereSaved()
    fun dispatchRequestNewAutoRegistration()
    fun dispatchSettingsWereSaved()
    fun requestLogout()

    /**
     * This takes the code under the parameter name uuid, and the full registration response has
     * its own update method below.
     */
    fun updateAutoRegistrationCode(uuid: String)
    fun updateAutoRegistrationResponse(autoRegistrationResponse: AutoRegistrationResponse)

    fun updateSimplifiedCode(simplifiedCode: String)
}
