/*
 * Exposes the authentication part of the app store's state as RxJava streams, and turns
 * authentication commands into dispatched store actions. One stream of authentication state,
 * subscribed on the computation thread, feeds every derived stream, either directly or through
 * watchAuthentication. Each derived stream maps the state to one value, drops consecutive repeats
 * with distinctUntilChanged, and shares the result with replayAutoConnect. The getters read the
 * store's current state synchronously, and the dispatch methods change nothing here: new state
 * reaches subscribers only through the store's observe stream.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.model.network.AutoRegistrationResponse
import co.belsano.lighthouse.model.network.License
import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.states.AuthenticationState
import co.belsano.lighthouse.shared.redux.states.AuthenticationStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.isNotNull
import co.belsano.lighthouse.util.isNull
import co.belsano.lighthouse.util.pairWithPrevious
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultAuthenticationReduxProvider(private val appStore: AppStore) :
    AuthenticationReduxProvider {

    /**
     * All streams below start from this one, so its thread choice and sharing apply to each of
     * them.
     */
    private val watchAuthenticationState: Observable<AuthenticationState> =
        appStore.observe { it.authenticationState }
            .subscribeOnComputationThread()
            .replayAutoConnect()

    /**
     * Deduplication means the store emitting again with an unchanged status produces no new item.
     */
    override val watchAuthenticationStatus: Observable<AuthenticationStatus> =
        watchAuthenticationState
            .map { it.status }
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Null codes are filtered after deduplication, so a repeated value can still get through. For
     * example, the codes "a", null, "a" all pass distinctUntilChanged, and subscribers then
     * receive "a" twice.
     */
    override val watchAutoRegistrationCode: Observable<String> =
        watchAuthenticationState
            .map { it.autoRegistrationCode }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

    /**
     * Because this is a boolean, moving between two non-authenticated statuses, such as Unknown to
     * RegistrationRequested, emits nothing.
     */
    override val watchAuthentication: Observable<Boolean> =
        watchAuthenticationState
            .map { it.status == AuthenticationStatus.Authenticated }
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Emits Unit each time watchAuthentication turns true, since its booleans are already
     * deduplicated.
     */
    override val watchIsAuthenticated: Observable<Unit> =
        watchAuthentication
            .subscribeOnComputationThread()
            .filterTrue()

    /**
     * The boolean is deduplicated before filtering, so a run of LogoutRequested states counts as
     * one entry. The replay keeps the last boolean, so a later subscriber hears of a request only
     * while it is still pending.
     */
    override val watchIfLogoutRequested: Observable<Unit> =
        watchAuthenticationState
            .map { it.status == AuthenticationStatus.LogoutRequested }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterTrue()

    override val watchBackupNotFound: Observable<Boolean> =
        watchAuthenticationState
            .map { it.status == AuthenticationStatus.BackupNotFound }
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * This is true only while registration is requested and the state carries no code yet. It
     * turns false as soon as a code is present, even if the status stays RegistrationRequested.
     */
    override val watchShouldGenerateNewUuid: Observable<Boolean> =
        watchAuthenticationState
            .map { it.status == AuthenticationStatus.RegistrationRequested && it.autoRegistrationCode.isNull() }
            .distinctUntilChanged()
            .replayAutoConnect()

    override val watchIfAuthenticationIsUnknown: Observable<Boolean> =
        watchAuthenticationState
            .map { it.status == AuthenticationStatus.Unknown }
            .distinctUntilChanged()
            .replayAutoConnect()

    override val watchRegistrationRequested: Observable<Boolean> =
        watchAuthenticationState
            .map { it.status == AuthenticationStatus.RegistrationRequested }
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * The flag and the response are deduplicated as a pair, so a changed response emits again
     * while the status stays DeviceKeysSaved. Both elements of the output are null when the
     * response has no value.
     */
    override val watchInitialSettings: Observable<Pair<Int?, Settings?>> =
        watchAuthenticationState
            .map { Pair(it.status == AuthenticationStatus.DeviceKeysSaved, it.autoRegistrationResponse.value) }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.first }
            .map { Pair(it.second?.settingsVersion, it.second?.settings) }

    /**
     * This mirrors watchInitialSettings but is gated on SettingSaved and yields the license
     * version and license.
     */
    override val watchInitialLicense: Observable<Pair<String?, License?>> =
        watchAuthenticationState
            .map { Pair(it.status == AuthenticationStatus.SettingSaved, it.autoRegistrationResponse.value) }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.first }
            .map { Pair(it.second?.licenseVersion, it.second?.license) }

    /**
     * This stream does not depend on status. A pair with a null or blank part, such as ("k", " "),
     * is dropped, while ("k", "p") passes. Because deduplication runs before the filter, the
     * sequence ("k","p"), (null,null), ("k","p") emits the pair twice.
     */
    override val watchDeviceAndPasswordKeys: Observable<Pair<String, String>> =
        watchAuthenticationState
            .map { Pair(it.autoRegistrationResponse.value?.deviceKey, it.autoRegistrationResponse.value?.devicePassword) }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull { (first, second) ->
                if (first == null || second == null) null else if (first.isBlank() || second.isBlank()) null else Pair(first, second)
            }

    /**
     * This is true only for the step where the pair's first status is Unknown and its second is
     * Authenticated. Every other step between distinct statuses emits false, and false values are
     * not deduplicated.
     */
    override val watchAuthenticationStatusChangeToAuthenticated: Observable<Boolean> =
        watchAuthenticationState
            .map { it.status }
            .distinctUntilChanged()
            .pairWithPrevious()
            .map { pair -> pair.first == AuthenticationStatus.Unknown && pair.second == AuthenticationStatus.Authenticated }
            .replayAutoConnect()

    /**
     * This is read on the caller's thread from the store's current state, without going through
     * the streams above.
     */
    override val getAuthenticationState: AuthenticationState
        get() = appStore.state.authenticationState

    override val isAuthenticated get() =
        appStore.state.authenticationState.status == AuthenticationStatus.Authenticated

    override val isAutoRegistrationCodeNotNull get() =
        appStore.state.authenticationState.autoRegistrationCode.isNotNull()

    /**
     * This and the methods below only dispatch an action. Any change they cause reaches callers
     * through the streams above.
     */
    override fun checkCurrentAuthenticationStatus() {
        appStore.dispatch(AuthenticationAction.CheckCurrentAuthenticationStatus)
    }

    /**
     * The uuid is sent as the action's payload. watchAutoRegistrationCode and
     * watchShouldGenerateNewUuid read the code from state.
     */
    override fun updateAutoRegistrationCode(uuid: String) {
        appStore.dispatch(AuthenticationAction.UpdateAutoRegistrationCode(uuid))
    }

    override fun updateAutoRegistrationResponse(autoRegistrationResponse: AutoRegistrationResponse) {
        appStore.dispatch(AuthenticationAction.UpdateAutoRegistrationResponse(autoRegistrationResponse))
    }

    override fun updateSimplifiedCode(simplifiedCode: String) {
        appStore.dispatch(AuthenticationAction.UpdateSimplifiedCode(simplifiedCode))
    }

    override fun dispatchDeviceAndPasswordKeysWereSaved() {
        appStore.dispatch(AuthenticationAction.DeviceAndPasswordKeysSaved)
    }

    override fun dispatchSettingsWereSaved() {
        appStore.dispatch(AuthenticationAction.SettingsWereSaved)
    }

    override fun dispatchRequestNewAutoRegistration() {
        appStore.dispatch(AuthenticationAction.RequestNewAutoRegistration)
    }

    override fun dispatchCompleteAuthentication() {
        appStore.dispatch(AuthenticationAction.CompleteAuthentication)
    }

    override fun dispatchCompleteLogout() {
        appStore.dispatch(AuthenticationAction.CompleteLogout)
    }

    override fun requestLogout() {
        appStore.dispatch(AuthenticationAction.RequestLogout)
    }
}
