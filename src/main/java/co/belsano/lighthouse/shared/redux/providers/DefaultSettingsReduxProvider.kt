/*
 * Bridges the settings part of the app store to callers: reads become Rx streams or a plain
 * getter, and each intent method dispatches one SettingsAction. Every stream selects a slice of
 * settingsState, subscribes on the computation thread and drops consecutive duplicates, so
 * subscribers see only changes. The stream fields are built once, when the provider is created.
 * watchIsPasswordRequired is the exception. No state is held here, and everything reads or writes
 * the store.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.shared.redux.states.PasswordStatus
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultSettingsReduxProvider(private val appStore: AppStore) : SettingsReduxProvider {
    /**
     * distinctUntilChanged runs before the null filter. So a sequence A, null, A passes A, null, A
     * through the dedupe, and subscribers receive A twice.
     */
    override val watchUpdatePassword: Observable<Pair<String, String>> =
        appStore.observe { it.settingsState.newPassword }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull()
            .replayAutoConnect()

    /**
     * True only while savingStatus is RequestingInProgress, and any other status maps to false.
     * Unlike its neighbours it is not passed through replayAutoConnect.
     */
    override val watchIsProcessingSavingStatus = appStore.observe {
        it.settingsState.savingStatus == SavingStatus.RequestingInProgress
    }
        .subscribeOnComputationThread()
        .distinctUntilChanged()

    /**
     * Same check as the stream above, but read from the current store state at the moment of the
     * call.
     */
    override val isSettingsBeingProcessed: Boolean get() =
        appStore.state.settingsState.savingStatus == SavingStatus.RequestingInProgress

    override fun completeSettingsSaving() {
        appStore.dispatch(SettingsAction.CompleteSettingsSaving)
    }

    override fun restoreDefaultStatus() {
        appStore.dispatch(SettingsAction.RestoreToPendingStatus)
    }

    override fun requestOpenSettings() {
        appStore.dispatch(SettingsAction.RequestSettings)
    }

    override fun startSettingsRequesting() {
        appStore.dispatch(SettingsAction.StartSettingsRequesting)
    }

    override fun updateLandscapeWallpaperPath(path: String) {
        appStore.dispatch(SettingsAction.UpdateLandscapeWallpaperPath(path))
    }

    override fun updatePortraitWallpaperPath(path: String) {
        appStore.dispatch(SettingsAction.UpdatePortraitWallpaperPath(path))
    }

    override fun updateEnableMaintenanceMode() {
        appStore.dispatch(SettingsAction.EnableMaintenanceMode)
    }

    override fun updateDisableMaintenanceMode() {
        appStore.dispatch(SettingsAction.DisableMaintenanceMode)
    }

    /**
     * The pair is portrait first, landscape second, and either side may be null. A change to
     * either path yields a new pair, because distinctUntilChanged compares pairs by equality.
     */
    override val wallpaperPath: Observable<Pair<String?, String?>> = appStore.observe {
        it.settingsState.portraitWallpaperPath.value to
                it.settingsState.landscapeWallpaperPath.value
    }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    override fun errorUpdatePassword() {
        appStore.dispatch(SettingsAction.ErrorUpdatePassword)
    }

    override fun updatePassword() {
        appStore.dispatch(SettingsAction.PasswordUpdated)
    }

    override fun requestPassword() {
        appStore.dispatch(SettingsAction.RequestPassword)
    }

    /**
     * The filter sits after distinctUntilChanged. It emits each time the status moves into
     * Requested from another value, and never twice for consecutive Requested states. The emitted
     * value is always Requested.
     */
    override val watchIfStateIsRequested: Observable<PasswordStatus> =
        appStore.observe { it.settingsState.passwordStatus }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filter { it == PasswordStatus.Requested }
            .replayAutoConnect()

    override fun updateSettingsRemotely() {
        appStore.dispatch(SettingsAction.UpdatedSettingsRemotely)
    }

    // Built anew on every access
    override val watchIsPasswordRequired: Observable<Boolean>
        get() = appStore.observe { it.settingsState.passwordStatus == PasswordStatus.PasswordRequired }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Emits the shouldSynchronizeRemotely flag only when it flips.
     */
    override val watchSynchronizedRemotely: Observable<Boolean> =
        appStore.observe { it.settingsState.shouldSynchronizeRemotely }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
}
