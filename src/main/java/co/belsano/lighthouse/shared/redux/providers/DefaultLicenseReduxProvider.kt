/*
 * Wraps the store's license saving status. Three commands each dispatch one LicenseAction.
 * isLicenseBeingProcessed reads the current state once, while watchIsProcessingSavingStatus emits
 * whether the status is RequestingInProgress each time that answer changes. Both compare against
 * the same RequestingInProgress value, so the one-time check and the stream agree.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.LicenseAction
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultLicenseReduxProvider(
    private val appStore: AppStore
) : LicenseReduxProvider {

    override fun startLicenseRequesting() {
        appStore.dispatch(
            LicenseAction.StartLicenseRequesting
        )
    }

    override fun completeLicenseSaving() {
        appStore.dispatch(
            LicenseAction.CompleteLicenseSaving
        )
    }

    override fun restoreDefaultStatus() {
        appStore.dispatch(
            LicenseAction.RestoreToPendingStatus
        )
    }

    override fun isLicenseBeingProcessed(): Boolean {
        return appStore.state.licenseState.savingStatus == SavingStatus.RequestingInProgress
    }

    override val watchIsProcessingSavingStatus: Observable<Boolean> =
        appStore.observe { state -> state.licenseState.savingStatus == SavingStatus.RequestingInProgress }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
}
